/*
 * Holds a pid and a lock_id as plain strings with getters and setters; both start null and nothing
 * checks them.
 */
package norrira.com.cn.deling.bean;

/**
 * 钥匙：门锁的设备号和锁密码
 */
public class KeyInfo {

    private String pid;
    private String lock_id;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }
}
