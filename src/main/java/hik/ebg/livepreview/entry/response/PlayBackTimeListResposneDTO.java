/*
 * Response wrapper holding the TimeBean recording entries for a playback query. The list stays
 * null until it is set.
 */
package hik.ebg.livepreview.entry.response;

import hik.ebg.livepreview.entry.bean.TimeBean;

import java.util.List;

public class PlayBackTimeListResposneDTO {

    private List<TimeBean>recordList;

    public List<TimeBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<TimeBean> recordList) {
        this.recordList = recordList;
    }

}
