// Stand-in for the merchant payment gateway (the app's servers cannot be had here); see the class comment.
package gateway;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the merchant payment gateway that the app's servers are (they cannot be had here):
 * its state, kept in memory. The first part is read from the data file; orders, refunds,
 * sessions, codes and uploads are made while it runs.
 */
public class State {

    static class Merchant {
        String merchantNo;
        String mobile;
        String password;
        String payPwd;
        String name;
        String type;
        String authenStatus;
        String payKey;
        String paySecret;
        String productId;
        /** certification data as the app sent it (registMerchant / editMerchart) */
        Map<String, String> authenInfo = new LinkedHashMap<>();
        /** bank card as the app sent it (bindCard / editBankCard), null when none */
        Map<String, String> bankCard;
    }

    static class Store {
        String id;
        String merchantNo;
        String name;
        String code;
        String status;
        String address;
        String contact;
        String phone;
    }

    static class Cashier {
        String id;
        String merchantNo;
        String storeId;
        String username;
        String password;
        String name;
        String phone;
        String cashierNo;
        String status;
        String isCashierReveice;
    }

    static class Device {
        String id;
        String merchantNo;
        String storeId;
        String name;
        String amount;
        String isBind;
        String isDeviceReveice;
        String bindUserId;
    }

    static class Product {
        String code;
        String name;
        double payRate;
        List<String> payWays = new ArrayList<>();
    }

    static class Bin {
        String prefix;
        String bankName;
        String bankCode;
        String cardType;
    }

    static class City {
        String cityCode;
        String cityName;
    }

    static class Province {
        String provinceCode;
        String provinceName;
        List<City> city = new ArrayList<>();
    }

    static class Branch {
        String bankCode;
        String cityCode;
        String associateLineNumber;
        String openBankName;
    }

    static class Order {
        String id;
        String trxNo;
        String merchantOrderNo;
        String merchantNo;
        String storeId;
        String cashierId;
        String payWayCode;
        String productId;
        String productName;
        String status;
        String field1;
        String field2;
        String field5;
        String remark;
        String orderIp;
        String trxType;
        String cardType;
        String payMedi;
        String showType;
        int orderPeriod;
        BigDecimal amount;
        BigDecimal settle;
        long time;
        long expire;
        long paidTime;
        long editTime;
    }

    static class Refund {
        String refundNo;
        String trxNo;
        String merchantNo;
        String storeId;
        String payWayCode;
        String reason;
        String userName;
        BigDecimal amount;
        long time;
    }

    static class Session {
        String cookie;
        String merchantNo;
        /** null for the merchant itself */
        String cashierId;
        long start;
        boolean alive = true;
    }

    static class Auth {
        String authNo;
        Map<String, String> resource;
        String targetMerchantNo;
        boolean done;
    }

    // from the data file
    List<Merchant> merchants = new ArrayList<>();
    List<Store> stores = new ArrayList<>();
    List<Cashier> cashiers = new ArrayList<>();
    List<Device> devices = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Bin> bankBins = new ArrayList<>();
    List<Province> provinces = new ArrayList<>();
    List<Branch> branches = new ArrayList<>();
    /** certifications held in other apps, offered for authorisation (merchantResource) */
    List<Map<String, String>> resources = new ArrayList<>();

    // made while running
    transient List<Order> orders = new ArrayList<>();
    transient List<Refund> refunds = new ArrayList<>();
    transient Map<String, Session> sessions = new HashMap<>();
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient Map<String, Auth> auths = new HashMap<>();
    transient long seq;

    static State load(String path) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            // Gson builds it through the no-arg constructor, so the runtime maps above start empty
            State s = Reply.GSON.fromJson(r, State.class);
            for (Merchant m : s.merchants) {
                if (m.authenInfo == null) {
                    m.authenInfo = new LinkedHashMap<>();
                }
            }
            return s;
        }
    }

    String next() {
        return String.valueOf(++seq);
    }

    Merchant merchant(String merchantNo) {
        for (Merchant m : merchants) {
            if (m.merchantNo.equals(merchantNo)) {
                return m;
            }
        }
        return null;
    }

    Merchant merchantByMobile(String mobile) {
        for (Merchant m : merchants) {
            if (m.mobile != null && m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    Store store(String id) {
        for (Store s : stores) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Cashier cashier(String id) {
        for (Cashier c : cashiers) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Cashier cashierByNo(String cashierNo) {
        for (Cashier c : cashiers) {
            if (c.cashierNo.equals(cashierNo)) {
                return c;
            }
        }
        return null;
    }

    Cashier cashierByUsername(String username) {
        for (Cashier c : cashiers) {
            if (c.username.equals(username)) {
                return c;
            }
        }
        return null;
    }

    Device device(String id) {
        for (Device d : devices) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        return null;
    }

    Product product(String code) {
        for (Product p : products) {
            if (p.code.equals(code)) {
                return p;
            }
        }
        return null;
    }

    Order order(String trxNo) {
        for (Order o : orders) {
            if (o.trxNo.equals(trxNo)) {
                return o;
            }
        }
        return null;
    }

    /** The bank of a card number: the longest matching prefix of the bin table. */
    Bin bin(String cardNo) {
        Bin best = null;
        for (Bin b : bankBins) {
            if (cardNo.startsWith(b.prefix) && (best == null || b.prefix.length() > best.prefix.length())) {
                best = b;
            }
        }
        return best;
    }
}
