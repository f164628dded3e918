// Stand-in for the EVideo VoIP SDK's EVVoipAccount (com.evideo.voip.sdk, served by no registry): a
// SIP account, registered with (and unregistered from) its server's HTTP endpoints /sip/register
// and /sip/unregister at domain:port; its state reaches the app's callback.
package com.evideo.voip.sdk;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class EVVoipAccount {

    public enum AccountState { PROGRESS, ONLINE, OFFLINE, FAILED }

    public interface AccountStateCallback {
        void onState(AccountState state);
    }

    private final String username, displayName;
    final String domain;
    final int port;
    private volatile AccountState state = AccountState.PROGRESS;
    private AccountStateCallback callback;

    EVVoipAccount(String username, String displayName, String domain, int port) {
        this.username = username;
        this.displayName = displayName;
        this.domain = domain;
        this.port = port;
    }

    void register(final String password) {
        new Thread(() -> setState(send("register", "{\"user\":\"" + username + "\",\"password\":\"" + password + "\"}")
                ? AccountState.ONLINE : AccountState.FAILED)).start();
    }

    public AccountState getState() {
        return state;
    }

    public void logout() {
        setState(AccountState.OFFLINE);
        new Thread(() -> send("unregister", "{\"user\":\"" + username + "\"}")).start();
    }

    public void setAccountStateCallback(AccountStateCallback callback) {
        this.callback = callback;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUsername() {
        return username;
    }

    private void setState(final AccountState state) {
        this.state = state;
        EVVoipManager.MAIN.post(() -> {
            if (callback != null) {
                callback.onState(state);
            }
        });
    }

    /** One request to the SIP server; true when it answers 200. */
    boolean send(String action, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + domain + ":" + port + "/sip/" + action).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
