/*
 * Holds the storage-write permission name as a string constant under a nested permission class.
 */
package com.lanlatro.epark.pub.huzhou;

/**
 * Manifest文件中的常量
 */
public final class Manifest {

    public static final class permission {
        /**
         * 文件存储
         */
        public static final String WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
    }
}
