/*
 * Keeps one shared list of open activities, reached through sharedManager. Removing the last entry
 * calls exitApp, which finishes every listed activity and ends the process.
 */
package com.lanlatro.epark.pub.huzhou.global;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityManager {
	
	static ActivityManager activityManager = new ActivityManager();
	ArrayList<Activity> _activities = new ArrayList<Activity>();
	
	
	public static ActivityManager sharedManager(){
		return activityManager;
	}
	
	public void addActivity(Activity activity){
		_activities.add(activity);
	}
	
	public void removeActivity(Activity activity){
		_activities.remove(activity);
		if(_activities.size() == 0)
			exitApp();
	}
	
	public void exitApp(){
		for (Activity activity : _activities) 
			activity.finish();
		
		// Runs after the loop, so the process also ends when the list is already empty.
		System.exit(0);
	}
}
