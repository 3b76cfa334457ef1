// Replacement for the app's backend, which no registry serves: all server state in memory, seeded from /parkserver/seed.json.
package parkserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter CODE = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** Order types: 1 pre-paid roadside, 2 post-paid roadside, 3 found by patrol (no app order), 4 parking lot. */
    public static final int PREPAID = 1, POSTPAID = 2, PATROL = 3, LOT = 4;
    /** Order states: 1 parking now, 3 ended and awaiting payment, 4 paid. */
    public static final int PARKING = 1, UNPAID = 3, PAID = 4;

    public static class Tariff {
        public double firstRatePrice, secondRatePrice, nightRatePrice;
        public int fisrtRateUnit, secondRateUnit, timeUnit, freeDuration, nightEachPrice;
        public String dayStartTime, dayEndTime, nightStartTime, nightEndTime, pricingStrategyName;
    }

    public static class City {
        public String CityCode, CityName;
        public int ApplicationType, IsBespeak, firstMinTime, minUnit;
        public Tariff Tariff;
    }

    /** Type 0 = roadside section (its berths listed), 1 = parking lot (Total spaces, Used by cars without an app order). */
    public static class Park {
        public int Id, Type, Parent, Total, Used;
        public String Name, Address, Strategy, ImageUrl, ParkCode, CityCode;
        public double Lat, Lng;
        public Tariff Tariff;
        public List<String> Berths = new ArrayList<>(), Taken = new ArrayList<>();
    }

    public static class Station {
        public int Id, Devices, Busy;
        public String Name, Type, Address, Strategy, ImageUrl, ParkCode;
        public double Lat, Lng;
    }

    /** Serialises as the app's CarnoInfo. */
    public static class Plate {
        public String CarNo;
        public int PlateType, Bind, IsAutomatic, PlateStatus, IsAutoCoupon;
    }

    public static class MonthCard {
        public String MCCode, PlateNumber, CommunityName, CommunityId;
        public int Status, MonthCardType, PlateNumberType, MaxRenewMonth, StartAgo, EndIn;
        public double MCardPrice;
        public long Start, End;
    }

    /** Serialises as the app's GetBalanceBills item. */
    public static class Bill {
        public String AddTime, Title;
        public double BeforeBalance, AfterBalance, PaymentAmount, GiveAmount;
        public int BillType;
    }

    public static class User {
        public String MobilePhone, Password, PayPsw, Token, ImageUrl, Level;
        public int Score;
        public double Balance;
        public List<Plate> Plates = new ArrayList<>();
        public List<MonthCard> MonthCards = new ArrayList<>();
        public List<Bill> Bills = new ArrayList<>();
        /** CouponInfo, stored-value card, invoice title and invoice objects in the app's JSON shapes. */
        public List<JsonObject> Vouchers = new ArrayList<>(), Cards = new ArrayList<>(), Titles = new ArrayList<>(), Invoices = new ArrayList<>();
    }

    /** Roadside, patrol and lot orders. Times are epoch ms (End 0 = still running); ActualPrice is the fee once ended. */
    public static class Order {
        public String BargainOrderCode, UserPhone, PlateNumber, BerthCode, CityCode, ArrearsOrderCode, VoucherId;
        public int ParkId, PlateType, OrderType, OrderStatus, ApplyMinutes, StartAgo, EndAgo;
        public double ApplyPrice, ActualPrice, PaidPrice, DiscountCharge;
        public long Start, End;
        public boolean Invoiced;
    }

    /** A payment for Target; Kind says what it pays (e.g. "停车缴费", the wallet bill's title); onPaid runs once when it settles. */
    public static class Payment {
        public String PaymentOrderNo, UserPhone, Kind, Target;
        public int PayType, PayStatus, Ago;
        public double Amount, Discount;
        public long Time;
        public transient Runnable onPaid;
    }

    private static class Seed {
        List<City> cities = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Park> parks = new ArrayList<>();
        List<Station> stations = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
        List<JsonObject> banners = new ArrayList<>();
    }

    public final List<City> cities = new ArrayList<>();
    public final List<User> users = new ArrayList<>();
    public final List<Park> parks = new ArrayList<>();
    public final List<Station> stations = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<JsonObject> banners = new ArrayList<>();
    /** The whole seed file, for sections other areas add. */
    public JsonObject seed;
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private long skew, seq;

    Store() {
        reset();
    }

    /** Drops all changes and reloads the seed. */
    public synchronized void reset() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/parkserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Seed s = ParkServer.GSON.fromJson(seed, Seed.class);
        skew = 0;
        long now = now(), today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        for (Order o : s.orders) {
            o.Start = now - o.StartAgo * 60000L;
            o.End = o.OrderStatus == PARKING ? 0 : now - o.EndAgo * 60000L;
        }
        for (Payment p : s.payments) {
            p.Time = now - p.Ago * 60000L;
        }
        for (User u : s.users) {
            for (MonthCard c : u.MonthCards) {
                c.Start = today - c.StartAgo * 86400000L;
                c.End = today + c.EndIn * 86400000L;
            }
        }
        cities.clear();
        cities.addAll(s.cities);
        users.clear();
        users.addAll(s.users);
        parks.clear();
        parks.addAll(s.parks);
        stations.clear();
        stations.addAll(s.stations);
        orders.clear();
        orders.addAll(s.orders);
        payments.clear();
        payments.addAll(s.payments);
        banners.clear();
        banners.addAll(s.banners);
        sms.clear();
        files.clear();
    }

    // ---- time

    public synchronized long now() {
        return System.currentTimeMillis() + skew;
    }

    /** Moves the server clock forward, e.g. to let a pre-paid order run over time. */
    public synchronized void advance(int minutes) {
        skew += minutes * 60000L;
    }

    public static String time(long ms) {
        return ms == 0 ? "" : TIME.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /** "yyyy-MM-ddT00:00:00", the form month-card dates take. */
    public static String day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate() + "T00:00:00";
    }

    /** A new unique code, prefix + yyyyMMddHHmmss + sequence. */
    public synchronized String newCode(String prefix) {
        return prefix + CODE.format(Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault())) + String.format("%03d", ++seq % 1000);
    }

    // ---- users, tokens, SMS codes, files

    public synchronized User user(String phone) {
        for (User u : users) {
            if (u.MobilePhone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User byToken(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.Token)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User addUser(String phone, String passwordMd5) {
        User u = new User();
        u.MobilePhone = phone;
        u.Password = passwordMd5;
        u.Score = 100;
        u.Level = "A";
        users.add(u);
        return u;
    }

    /** The user's session token, issued on first use (as a login does). */
    public synchronized String token(String phone) {
        User u = user(phone);
        if (u.Token == null) {
            u.Token = UUID.randomUUID().toString().replace("-", "");
        }
        return u.Token;
    }

    /** Makes a 6-digit code for the phone, valid 5 minutes. It is sent nowhere: read it with lastSmsCode. */
    public synchronized String sms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, type, String.valueOf(now() + 300000)});
        return code;
    }

    public synchronized String lastSmsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[0];
    }

    /** True (and the code is used up) when it is the phone's live code. */
    public synchronized boolean checkSms(String phone, String code) {
        String[] s = sms.get(phone);
        if (s == null || !s[0].equals(code) || Long.parseLong(s[2]) < now()) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    public synchronized String saveFile(String ext, byte[] data) {
        String name = newCode("f") + "." + ext;
        files.put(name, data);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    // ---- places and fees

    public synchronized City city(String code) {
        for (City c : cities) {
            if (c.CityCode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    public synchronized Park park(int id) {
        for (Park p : parks) {
            if (p.Id == id) {
                return p;
            }
        }
        return null;
    }

    public synchronized Park parkOfBerth(String berth) {
        for (Park p : parks) {
            if (p.Berths.contains(berth)) {
                return p;
            }
        }
        return null;
    }

    public synchronized Tariff tariff(Park p) {
        return p.Tariff != null ? p.Tariff : city(p.CityCode).Tariff;
    }

    /** The fee for parking the given minutes: free up to freeDuration, firstRatePrice per fisrtRateUnit up to timeUnit, then secondRatePrice per secondRateUnit. */
    public synchronized double fee(Park p, long minutes) {
        Tariff t = tariff(p);
        if (minutes <= t.freeDuration) {
            return 0;
        }
        long first = Math.min(minutes, t.timeUnit), rest = minutes - first;
        double fee = Math.ceil(first / (double) t.fisrtRateUnit) * t.firstRatePrice
                + (rest > 0 ? Math.ceil(rest / (double) t.secondRateUnit) * t.secondRatePrice : 0);
        return round(fee);
    }

    public static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    /** A berth is taken by a patrol-seen car or by a running roadside order. */
    public synchronized boolean occupied(String berth) {
        Park p = parkOfBerth(berth);
        if (p != null && p.Taken.contains(berth)) {
            return true;
        }
        for (Order o : orders) {
            if (o.OrderStatus == PARKING && o.OrderType != LOT && berth.equals(o.BerthCode)) {
                return true;
            }
        }
        return false;
    }

    public synchronized int total(Park p) {
        return p.Type == 0 ? p.Berths.size() : p.Total;
    }

    /** Free spaces now: berths not occupied, or lot spaces minus Used and running lot orders. */
    public synchronized int free(Park p) {
        int used = p.Used;
        if (p.Type == 0) {
            for (String b : p.Berths) {
                used += occupied(b) ? 1 : 0;
            }
        } else {
            for (Order o : orders) {
                used += o.OrderType == LOT && o.OrderStatus == PARKING && o.ParkId == p.Id ? 1 : 0;
            }
        }
        return Math.max(0, total(p) - used);
    }

    // ---- orders

    public synchronized Order order(String code) {
        for (Order o : orders) {
            if (code != null && (code.equals(o.BargainOrderCode) || code.equals(o.ArrearsOrderCode))) {
                return o;
            }
        }
        return null;
    }

    /** Whole minutes parked so far (or until End), rounded up. */
    public synchronized long minutes(Order o) {
        return (long) Math.ceil(((o.End == 0 ? now() : o.End) - o.Start) / 60000.0);
    }

    /** Seconds: left of a pre-paid order's paid time (negative = overtime), parked so far for the others. */
    public synchronized long remainSeconds(Order o) {
        long end = o.End == 0 ? now() : o.End;
        return (o.OrderType == PREPAID ? o.Start + o.ApplyMinutes * 60000L - end : end - o.Start) / 1000;
    }

    /** The order's whole fee: live while it runs, fixed once ended. */
    public synchronized double price(Order o) {
        return o.OrderStatus == PARKING ? fee(park(o.ParkId), minutes(o)) : o.ActualPrice;
    }

    /** What is still owed on the order. */
    public synchronized double due(Order o) {
        return o.OrderStatus == PAID ? 0 : Math.max(0, round(price(o) - o.PaidPrice - o.DiscountCharge));
    }

    public synchronized boolean ownsPlate(User u, String plate) {
        for (Plate p : u.Plates) {
            if (p.CarNo.equals(plate)) {
                return true;
            }
        }
        return false;
    }

    /** The user's orders, and patrol orders on the user's plates, newest first. */
    public synchronized List<Order> orders(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (u.MobilePhone.equals(o.UserPhone) || o.UserPhone == null && ownsPlate(u, o.PlateNumber)) {
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(b.Start, a.Start));
        return list;
    }

    /** Marks a payment (by PaymentOrderNo) settled, running its effect; or else an order (by code) paid. */
    public synchronized boolean markPaid(String no) {
        for (Payment p : payments) {
            if (p.PaymentOrderNo.equals(no)) {
                settle(p);
                return true;
            }
        }
        Order o = order(no);
        if (o == null) {
            return false;
        }
        o.ActualPrice = price(o);
        o.PaidPrice = round(o.ActualPrice - o.DiscountCharge);
        o.OrderStatus = PAID;
        if (o.End == 0) {
            o.End = now();
        }
        return true;
    }

    // ---- money

    public synchronized Payment payment(String no) {
        for (Payment p : payments) {
            if (p.PaymentOrderNo.equals(no)) {
                return p;
            }
        }
        return null;
    }

    /** Records a payment. PayType 1 debits the wallet and settles at once (RetCode 1 if the balance is short); others wait for markPaid. */
    public synchronized Payment pay(User u, String kind, String target, int payType, double amount, Runnable onPaid) {
        Payment p = new Payment();
        p.PaymentOrderNo = newCode("P");
        p.UserPhone = u.MobilePhone;
        p.Kind = kind;
        p.Target = target;
        p.PayType = payType;
        p.Amount = round(amount);
        p.Time = now();
        p.onPaid = onPaid;
        if (payType == 1) {
            debit(u, p.Amount, kind, 2);
        }
        payments.add(p);
        if (payType == 1) {
            settle(p);
        }
        return p;
    }

    public synchronized void settle(Payment p) {
        if (p.PayStatus != 1) {
            p.PayStatus = 1;
            p.Time = now();
            if (p.onPaid != null) {
                p.onPaid.run();
            }
        }
    }

    /** Bill types: 1 recharge, 2 payment, 3 withdrawal, 4 refund. */
    public synchronized Bill debit(User u, double amount, String title, int type) {
        if (u.Balance + 1e-9 < amount) {
            throw new ParkServer.Fail(1, "余额不足");
        }
        return bill(u, -amount, 0, title, type);
    }

    public synchronized Bill credit(User u, double amount, double give, String title, int type) {
        return bill(u, amount, give, title, type);
    }

    private Bill bill(User u, double change, double give, String title, int type) {
        Bill b = new Bill();
        b.AddTime = time(now());
        b.Title = title;
        b.BeforeBalance = u.Balance;
        u.Balance = round(u.Balance + change + give);
        b.AfterBalance = u.Balance;
        b.PaymentAmount = round(Math.abs(change));
        b.GiveAmount = give;
        b.BillType = type;
        u.Bills.add(0, b);
        return b;
    }

    /** Whole days left on a month card, counting from today. */
    public synchronized int surplusDays(MonthCard c) {
        ZoneId z = ZoneId.systemDefault();
        return (int) Math.max(0, ChronoUnit.DAYS.between(Instant.ofEpochMilli(now()).atZone(z).toLocalDate(), Instant.ofEpochMilli(c.End).atZone(z).toLocalDate()));
    }
}
