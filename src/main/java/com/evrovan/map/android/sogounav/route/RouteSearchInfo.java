/*
 * Gathers the int constants that route-planning screens use to tell how a start or end point was
 * entered, what kind of route search runs, where a POI choice came from, and which page opened the
 * POI search. None of them carries behavior. The nested classes are non-static inner classes
 * holding only compile-time constants, so code reads them as RouteSearchInfo.RoutePage.X without
 * creating an instance.
 */
package com.evrovan.map.android.sogounav.route;

public class RouteSearchInfo {

//开始和结束点的输入类型
    public class SearchStartAndEndMode {
        //正常，进入路线规划页面的方式
        public static final int MODE_NORMAL = 1;
        //如果是导航中，进入路线规划页面的方式
        public static final int MODE_NAV = 2;
        //如果是步行导航中，进入路线规划页面的方式
        public static final int MODE_WALKL = 3;
    }

//路线规划的类型
    public class RouteSearchType {

        /**
         * ST_COORD_UID to ST_NAME_HAS_INTER run from 1 to 3, while ST_OTHER is set apart at 100.
         */
        public static final int ST_COORD_UID = 1;

        public static final int ST_NAME_NOINTER = 2;

        public static final int ST_NAME_HAS_INTER = 3;

        public static final int ST_OTHER = 100;

    }

//路线规划搜索，返回值类型
    public static int TYPE_MY_LOC = 0; /* 我的位置*/
    /**
     * These TYPE_ fields are static but not final. They are therefore not compile-time constants,
     * cannot serve as switch case labels, and any code can reassign them.
     */
    public static int TYPE_MY_HOME = 1; /* 从我记录的我家来搜索*/
    public static int TYPE_MY_COMPANY = 2; /* 从我记录的我的公司*/
    public static int TYPE_FAVOR = 3; /* 收藏夹*/
    public static int TYPE_MARK = 4; /**图面打点*/
    public static int TYPE_TIPS = 5; /**建议列表*/
    public static int TYPE_HISTORY_KEYWORDS = 6; /**历史记录关键词列表*/
    public static int TYPE_INPUT = 7; /**直接输入、语音搜索，进入搜索结果列表页*/
    public static int NAV_HISTORY_END = 8; /**导航历史记录*/



    //路线规划搜索，返回值类型
    public class PoiSearchType{
        /**
         * Values 0–8 match the outer TYPE_ fields one for one; for example, TYPE_MYFAV and
         * TYPE_FAVOR are both 3.
         */
        public static final int TYPE_MYLOC = 0;;/* 我的位置*/
        public static final int TYPE_MYHOME = 1;;/* 从我记录的家来搜索*/
        public static final int TYPE_MYCOM = 2;;/* 从我记录的我的公司*/
        public static final int TYPE_MYFAV = 3;;/* 从我的收藏夹搜索*/
        public static final int TYPE_MYPOPWINE = 4;;/* 从打点菜单点击*/
        public static final int TYPE_MYTIPES = 5;;/* 建议列表搜索*/
        public static final int TYPE_MYKEY_HISTORY = 6;;/* 关键词历史搜索*/
        public static final int TYPE_MYINPUT = 7;;/* 直接输入搜索*/
        public static final int TYPE_MYNAV_HISTORY = 8;;/* 导航历史搜索*/
        /**
         * Values 9 to 12 extend the list with kinds the outer fields lack.
         */
        public static final int TYPE_MYINTER = 9;;/** 途径点搜索*/
        public static final int TYPE_MYSPEECH_INPUT = 10;;/** 语音输入搜索*/
        public static final int TYPE_SEARCH_RESULT = 11;;/** 搜索结果*/
        public static final int TYPE_SEARCH_FROMATOB = 12;;/** A to B 搜索*/

    }

    //Poi搜索页面之间的流转信息
    public class RoutePage{
        /**
         * Page codes are not contiguous: they run 0–15, then 19, 77, 100 to 107 except 103, and
         * 1021. Every value is distinct, so a new page needs an unused number.
         */
        public static final int PAGE_ROUTE_INPUT = 0;;/* 路线规划输入页面*/
        public static final int PAGE_SEARCH_DETAIL = 1;; /* 从搜索详情 ，打开poiSearch*/
        public static final int PAGE_POPLAYER = 2;; /* 地图，点击打点窗口，打开poiSearch*/
        public static final int PAGE_RESULT_WALK = 3;; /* 步行搜索结果页面*/
        public static final int PAGE_DRIVE_RESULT = 4;; /* 车上搜索结果页面*/
        public static final int PAGE_NAV_DEST_SEARCH = 5;; /* 首页，选择导航*/
        public static final int PAGE_NAV_INDEX_OTHER = 6;; /* 首页，选择其他的poiSearch页面*/
        public static final int PAGE_MAIN_BUS_WANT_GO = 7;; /* 地图，列车按钮*/
        public static final int PAGE_SEARCH_RESULT_PAGE = 8;; /* 搜索结果页面*/
        public static final int PAGE_OTHER = 9;; /* 其他页面*/
        public static final int PAGE_BUS_SCHEME = 10;; /* 公交换乘列表*/
        public static final int PAGE_NAVI_SUMMERPAGE = 11;; /* 导航总结页*/
        public static final int PAGE_ROUTE_FAVOR = 12;; /* 收藏夹页面*/
        public static final int PAGE_GROUPON_DETAIL = 13;; /* 详情页面*/
        public static final int PAGE_ROUTE_INPUT_BV = 14;; /* 地图点开导航按钮*/
        public static final int PAGE_BUS_MAIN = 15;; /* 列车时刻首页面*/
        public static final int PAGE_MAIN_HISTORY = 19;; /** 从首页进入的历史记录页面 **/
        public static final int PAGE_ROUTE_TITLE_POP = 102;; /* 路线标题气泡列表页*/
        /**
         * 1021 looks like 102 with a suffix, but it is an independent value that a check for 102
         * does not match.
         */
        public static final int PAGE_ROUTE_TITLE_POP_BUS_TO_DIRVE = 1021;; /* 公交跳转到车上路线标题气泡列表页*/
        public static final int PAGE_BUS_RESULT = 100;; /* 公交跳转到车上标题气泡导航详情页*/
        public static final int PAGE_SEARCH_FROM_A_TO_B  = 104;; /* 搜索结果点导航*/
        public static final int PAGE_TRAFFFICDOG_PAGE  = 106;; /* 堵车狗*/
        public static final int PAGE_ROAD_REMIND_PUSH  = 107;; /* 路况信息推送*/
        public static final int PAGE_MAIN_BUS_GO_HOME  = 77;; /* 首页导航中坐公交导航返回*/
        /**
         * PAGE_DEFAULT is 101, between PAGE_BUS_RESULT at 100 and PAGE_ROUTE_TITLE_POP at 102.
         */
        public static final int PAGE_DEFAULT  = 101;;
        public static final int PAGE_NAV_PAGE  = 105;; //导航页面
        

    }

}
