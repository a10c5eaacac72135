// Stand-in for the sign-in SDK (no registry serves it). The passport of the phone and password sign-ins: it
// signs in the account it is given (no SMS is sent, no code or password is checked: the app checks what it
// can itself) and keeps it until logout. Every answer is made from that account, on the main thread.
package com.evrovan.passportsdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class LocalPassport {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The signed-in account; null while nobody is. */
    private static String account;

    /** A request that needs no account, such as sending a code: it succeeds, with an empty answer. */
    static void succeed(IResponseUIListener listener) {
        answer(listener, new HashMap<String, Object>());
    }

    /** The account's user id, sgid and name (a mobile number shows with its middle digits hidden). */
    static void signIn(String account, IResponseUIListener listener) {
        LocalPassport.account = account;
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userid", account);
        user.put("sgid", id(account));
        user.put("uniqname", shown(account));
        answer(listener, user);
    }

    /** The signed-in account's union id and its mobile, as sec_mobile ("" for an account that is no mobile number). */
    static void union(IResponseUIListener listener) {
        if (account == null) {
            NoPassportService.fail(listener);
            return;
        }
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("sgunionid", id(id(account)));
        user.put("sec_mobile", shown(account).equals(account) ? "" : shown(account));
        answer(listener, user);
    }

    static void signOut() {
        account = null;
    }

    private static String id(String of) {
        return UUID.nameUUIDFromBytes(of.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static String shown(String account) {
        return account.matches("1\\d{10}") ? account.substring(0, 3) + "****" + account.substring(7) : account;
    }

    private static void answer(final IResponseUIListener listener, final Map<String, Object> result) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new JSONObject(result));
            }
        });
    }
}
