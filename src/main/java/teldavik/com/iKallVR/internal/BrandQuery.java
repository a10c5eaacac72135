package teldavik.com.iKallVR.internal;

/** Carrier of a mainland mobile number, from its first three digits; null for other numbers. */
class BrandQuery {
    private static final String[][] BRANDS = {
            {"中国移动", "134,135,136,137,138,139,147,150,151,152,157,158,159,172,178,182,183,184,187,188,195,197,198"},
            {"中国联通", "130,131,132,145,155,156,166,167,171,175,176,185,186,196"},
            {"中国电信", "133,149,153,162,173,174,177,180,181,189,190,191,193,199"},
    };
    private static BrandQuery instance;

    static synchronized BrandQuery getInstance() {
        if (instance == null) {
            instance = new BrandQuery();
        }
        return instance;
    }

    String getBrandNameByNumber(String number) {
        if (!NumberUtils.isPhoneNumber(number)) {
            return null;
        }
        String prefix = NumberUtils.getPrefix(number, 3);
        for (String[] brand : BRANDS) {
            if (("," + brand[1] + ",").contains("," + prefix + ",")) {
                return brand[0];
            }
        }
        return null;
    }
}
