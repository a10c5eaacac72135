package com.evrovan.localserver;

/**
 * Local replacement server (stand-in for the app's unreachable map servers): the small data it
 * ships. POIs are one per line, tab separated: uid, name, category, city, address, x, y (map
 * metres). City packs: id, name, province ("" for a municipality), pinyin, size in bytes, version, the province's pinyin.
 * The newest app release.
 */
final class LocalData {
    static final String POIS = """
            p001\t北京站\t火车站\t北京\t东城区毛家湾胡同甲13号\t12960380\t4853350
            p002\t天安门\t景点\t北京\t东城区长安街\t12958010\t4853580
            p003\t中石化加油站(建国门)\t加油站\t北京\t东城区建国门内大街\t12959870\t4853080
            p004\t中石油加油站(东直门)\t加油站\t北京\t东城区东直门外大街\t12961880\t4856140
            p005\t王府井停车场\t停车场\t北京\t东城区王府井大街\t12959190\t4853910
            p006\t北京南站\t火车站\t北京\t丰台区永外大街\t12957500\t4847570
            p007\t首都机场T3\t机场\t北京\t顺义区首都机场\t12979460\t4868280
            p008\t国贸商城\t购物\t北京\t朝阳区建国门外大街1号\t12963820\t4853180
            p009\t中关村\t商务区\t北京\t海淀区中关村大街\t12950040\t4861760
            p010\t中石化加油站(中关村)\t加油站\t北京\t海淀区海淀南路\t12949790\t4861320
            p011\t上海虹桥站\t火车站\t上海\t闵行区申贵路\t13511210\t3676540
            p012\t外滩\t景点\t上海\t黄浦区中山东一路\t13523910\t3683050
            p013\t中石化加油站(延安西路)\t加油站\t上海\t长宁区延安西路\t13516570\t3681460
            p014\t天津站\t火车站\t天津\t河北区新纬路\t13045930\t4743740
            """;

    static final String CITY_PACKS = """
            110000\t北京\t\tbeijing\t40960\tv20260101\t
            310000\t上海\t\tshanghai\t36864\tv20260101\t
            120000\t天津\t\ttianjin\t28672\tv20260101\t
            130100\t石家庄\t河北\tshijiazhuang\t24576\tv20260101\thebei
            130200\t唐山\t河北\ttangshan\t20480\tv20260101\thebei
            """;

    /**
     * Car brands (id, name) and their models (id, brand id, name), for the violation query's car picker. A brand's
     * name starts with its initial and a space, in the initials' order: the picker heads each initial and shows the rest.
     */
    static final String CAR_BRANDS = """
            b04\tA 奥迪
            b03\tB 本田
            b01\tD 大众
            b02\tF 丰田
            """;

    static final String CAR_MODELS = """
            m011\tb01\t帕萨特
            m012\tb01\t速腾
            m013\tb01\t朗逸
            m021\tb02\t凯美瑞
            m022\tb02\t卡罗拉
            m031\tb03\t雅阁
            m032\tb03\t思域
            m041\tb04\tA4L
            m042\tb04\tQ5L
            """;

    /**
     * Cities with driving restrictions by plate tail number: name, 1 for a municipality, then the
     * tails barred Monday to Friday (weekends are free).
     */
    static final String CAR_LIMITS = """
            北京	1	1,6	2,7	3,8	4,9	5,0
            天津	1	1,6	2,7	3,8	4,9	5,0
            唐山	0	1,6	2,7	3,8	4,9	5,0
            """;

    /** Wi-Fi access points for network location: BSSID, map Mercator x, y. */
    static final String ACCESS_POINTS = """
            00:11:22:33:44:01\t12960260\t4853370
            00:11:22:33:44:02\t12958060\t4853620
            00:11:22:33:44:03\t12949760\t4861300
            00:11:22:33:44:04\t13523850\t3683060
            """;

    /** The newest app release: version code, version name, date, size in bytes, change log lines. */
    static final String RELEASE = "40200000\t4.2.0\t2026-01-01\t65536\t离线城市包下载更快\t路线规划支持多个途经点";

    private LocalData() {
    }
}
