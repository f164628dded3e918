package hik.ebg.cq.sunacproject.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One project of org/v1/queryProjects. id is the master-data id, projectId the id the face,
 * door and video services use; name is shown in the pickers. Parcelable so a list can travel in
 * fragment arguments.
 */
public class ProjectBean implements Parcelable {
    private String id;
    private String projectId;
    private String name;

    public ProjectBean() {
    }

    protected ProjectBean(Parcel in) {
        // Same order as writeToParcel.
        id = in.readString();
        projectId = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of the Parcel constructor; swapping two writes would silently
        // swap id and projectId, since all three are strings.
        dest.writeString(id);
        dest.writeString(projectId);
        dest.writeString(name);
    }

    /**
     * Android looks for this field by the name CREATOR to rebuild the bean, so a list can come
     * back out of fragment arguments.
     */
    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
