/*
 * Static helpers for the request classes: a shortcut to the shared HttpApi, placeholder
 * substitution in URL templates, and appending query parameters to a URL string.
 */
package com.elbetix.sxtn.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpUtil {

    public static HttpApi getApi() {
        return RetrofitServiceManager.getInstance().getApi();
    }


    /**
     * The matcher scans the original template while each id replaces every copy of the matched
     * text. For "/a/{id}/b/{id}" with ids ["1","2"], both become "1". Placeholders beyond the
     * number of ids stay unchanged, and surplus ids are ignored.
     */
    public static String setUrlIds(String url, String[] ids) {
        if (ids == null || ids.length == 0) {
            return url;
        }
        Pattern pattern = Pattern.compile("\\{\\w*\\}");
        Matcher m = pattern.matcher(url);
        int i = 0;
        while (m.find()) {
            if (i >= ids.length) {
                break;
            }
            url = url.replace(m.group(0), ids[i]);
            i++;
        }
        return url;
    }


    /**
     * Values are URL-encoded as UTF-8 and must be non-null; keys are appended unencoded. Every
     * pair ends with "&", so ("/x", {k:"a b"}) gives "/x?k=a+b&" and an empty map gives "/x?".
     */
    public static String buildUrl(String url, Map<String, Object> params) {
        if (params != null) {
            StringBuffer stringBuffer = new StringBuffer(url + "?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    stringBuffer.append(entry.getKey() + "=" + URLEncoder.encode(params.get(entry.getKey()).toString(), "UTF-8") + "&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            url = stringBuffer.toString();
        }
        return url;
    }
}
