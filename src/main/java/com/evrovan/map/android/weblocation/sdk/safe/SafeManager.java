/*
 * Decides whether a referer may use the service by comparing its host with a whitelist of exact
 * domains and domain suffixes. The whitelist lives in a static field shared by all callers.
 * downloadWhiteList fetches it asynchronously from the configured URL, replaces the static copy
 * and saves its JSON to preferences. verifyRefer loads it lazily from preferences when nothing is
 * in memory yet. Matching first reduces the referer to a bare host, so scheme, path, query,
 * fragment, user info and port are ignored.
 */
package com.evrovan.map.android.weblocation.sdk.safe;

import com.evrovan.map.android.weblocation.sdk.ComponentHolder;
import com.evrovan.map.android.weblocation.sdk.asnyctasks.ReferWhiteListQueryTask;
import com.evrovan.map.android.weblocation.sdk.config.MapConfig;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.android.weblocation.sdk.utils.Preference;
import com.evrovan.map.android.weblocation.sdk.utils.SogouMapLog;

public class SafeManager
{
    private static Preference pre;
    private static WhiteListInfo whiteListInfo;

    public void downloadWhiteList()
    {
        SogouMapLog.i("webLocation", "downloadWhiteList:");
        new ReferWhiteListQueryTask(new ReferWhiteListQueryTask.ReferWhiteListQueryTaskListener()
        {
            @Override
            public void onSuccess(WhiteListInfo listInfo)
            {
                SogouMapLog.i("webLocation", "downloadWhiteList:onSuccess---" + listInfo.toString());
                // Replaces the in-memory list that verifyRefer reads, so later checks use the
                // download without reloading preferences.
                whiteListInfo = listInfo;
                if (pre == null)
                    pre = ComponentHolder.getPreference();
                pre.saveReferWhiteList(whiteListInfo.toString());

            }

            @Override
            public void onFail()
            {
                SogouMapLog.i("webLocation", "onFail---");
            }
        }).execute(MapConfig.getConfig().getReferWhiteListInfo().getUrl());
    }

    public static boolean verifyRefer(String referUrl)
    {
        SogouMapLog.i("webLocation", "referUrl:---" + referUrl);
        boolean isPermit = false;
        if (NullUtils.isNull(referUrl))
            return false;
        if (pre == null)
            pre = ComponentHolder.getPreference();
        // Loaded from preferences only once; a stored value that is not valid JSON gives empty
        // lists, which stay cached until a download replaces them.
        if (whiteListInfo == null)
        {
            String whiteListJson = pre.getReferWhiteListInfo();
            whiteListInfo = new WhiteListInfo(whiteListJson);
        }
        if (whiteListInfo != null)
        {
            referUrl = paserRefer(referUrl);
            // Exact hosts are checked first, and suffix rules only when no exact entry matched.
            for (String domain : whiteListInfo.getDomainAll())
            {
                if (domain.equals(referUrl))
                {
                    isPermit = true;
                    break;
                }
            }
            if (!isPermit)
            {
                for (String domainSuffix : whiteListInfo.getDomainSuffix())
                {
                    if (matchesDomainSuffix(referUrl, domainSuffix))
                    {
                        isPermit = true;
                        break;
                    }
                }
            }
        }
        SogouMapLog.i("webLocation", "referUrl:" + isPermit);
        return isPermit;
    }
    
    /**
     * For example, host a.example.com matches the suffix example.com or .example.com, and
     * example.com itself matches, but badexample.com does not because a dot boundary is required.
     */
    private static boolean matchesDomainSuffix(String host, String domainSuffix)
    {
        if (NullUtils.isNull(host) || NullUtils.isNull(domainSuffix))
            return false;
        String suffix = domainSuffix.startsWith(".") ? domainSuffix.substring(1) : domainSuffix;
        // An empty suffix, such as one written as ".", is rejected rather than matched.
        if (suffix.length() == 0)
            return false;
        return host.equals(suffix) || host.endsWith("." + suffix);
    }

    public static String referPrefix_Http = "http://" ;
    public static String referPrefix_Https = "https://" ;
    public static String referSuffix = "/";
    public static String referColon = ":";
    
    private static String paserRefer(String refer){
        if (NullUtils.isNull(refer)){
            return "";
        }
        else{
            if(refer.indexOf(referPrefix_Http)==0){
                refer = refer.substring(referPrefix_Http.length());
            }else if (refer.indexOf(referPrefix_Https) == 0)
            {
                refer = refer.substring(referPrefix_Https.length());
            }
            if(refer.indexOf(referSuffix)>=0){
                refer = refer.substring(0, refer.indexOf(referSuffix));
            }
            refer = refer.split("[?#]", 2)[0];
            refer = refer.substring(refer.lastIndexOf('@') + 1);
            if(refer.indexOf(referColon)>=0){
                refer = refer.substring(0, refer.indexOf(referColon));
            }
            refer = refer.trim();
        }
        return refer;
    }

}
