/*
 * Holds the two referer lists, exact hosts and domain suffixes. It converts them to and from a
 * JSON object with domainSuffix and domainAll arrays, which is the form SafeManager saves to
 * preferences. The JSON constructor starts from empty lists, so a missing key or invalid JSON
 * leaves the matching list empty. toString omits empty lists, so an empty info serializes to {}.
 */
package com.evrovan.map.android.weblocation.sdk.safe;

import com.evrovan.map.android.weblocation.sdk.config.MapConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListInfo
{
    private List<String> domainAll; // 域名
    private List<String> domainSuffix; // 域名后缀

    public List<String> getDomainSuffix()
    {
        return domainSuffix;
    }

    /**
     * Keeps the caller's list object itself and appends each MapConfig.DefaultDomains entry not
     * already present, so the caller's list is changed. The JSON constructor does not call this
     * setter, so parsed lists do not get the defaults.
     */
    public void setDomainSuffix(List<String> domainSuffix)
    {
        this.domainSuffix = domainSuffix;
        if (this.domainSuffix != null)
        {
            for (int i = 0; i < MapConfig.DefaultDomains.length; i++)
            {
                if (!this.domainSuffix.contains(MapConfig.DefaultDomains[i]))
                    this.domainSuffix.add(MapConfig.DefaultDomains[i]);
            }
        }
    }

    public List<String> getDomainAll()
    {
        return domainAll;
    }

    /**
     * Assigned as given, with no default domains added.
     */
    public void setDomainAll(List<String> domainAll)
    {
        this.domainAll = domainAll;
    }

    private void init()
    {
        domainSuffix = new ArrayList<String>();
        domainAll = new ArrayList<String>();
    }

    public WhiteListInfo()
    {
        init();
    }

    private static final String KEY_DOMAIN_SUFFIX = "domainSuffix";
    private static final String KEY_DOMAIN_ALL = "domainAll";

    public WhiteListInfo(String json)
    {
        init();
        JSONObject jobj;
        try
        {
            // A parse failure is thrown before any entry is added, so both lists stay empty.
            jobj = new JSONObject(json);
            JSONArray suffixArray = jobj.optJSONArray(KEY_DOMAIN_SUFFIX);
            JSONArray allArray = jobj.optJSONArray(KEY_DOMAIN_ALL);
            if (suffixArray != null && suffixArray.length() > 0)
            {
                for (int i = 0; i < suffixArray.length(); i++)
                {
                    domainSuffix.add(suffixArray.optString(i));
                }
            }
            if (allArray != null && allArray.length() > 0)
            {
                for (int j = 0; j < allArray.length(); j++)
                {
                    domainAll.add(allArray.optString(j));
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public String toString()
    {
        JSONObject jobj = new JSONObject();
        try
        {
            // A null or empty list is left out instead of being written as an empty array.
            if (domainSuffix != null && domainSuffix.size() > 0)
            {
                JSONArray suffixArray = new JSONArray();
                for (String domain : domainSuffix)
                {
                    suffixArray.put(domain);
                }
                jobj.put(KEY_DOMAIN_SUFFIX, suffixArray);
            }
            if (domainAll != null && domainAll.size() > 0)
            {
                JSONArray allArray = new JSONArray();
                for (String domain : domainAll)
                {
                    allArray.put(domain);
                }
                jobj.put(KEY_DOMAIN_ALL, allArray);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return jobj.toString();
    }
}
