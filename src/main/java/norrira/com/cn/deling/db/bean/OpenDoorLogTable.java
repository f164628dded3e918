package norrira.com.cn.deling.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 离线开门记录
 */
@Entity
public class OpenDoorLogTable {

    @Id(autoincrement = true)
    private Long id;
    private String userid;
    private String opentime;

    @Generated(hash = 1546178419)
    public OpenDoorLogTable(Long id, String userid, String opentime) {
        this.id = id;
        this.userid = userid;
        this.opentime = opentime;
    }

    @Generated(hash = 1284966215)
    public OpenDoorLogTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOpentime() {
        return this.opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }
}
