/*
 * Keeps each account's door-device list for a community as JSON in the "door_device" preferences
 * file, stored under the account id joined with the community id. All three update overloads read
 * or write that same key. The callback overload merges a fresh server list into the stored one and
 * reports the merged list. The list overload overwrites the entry, and the single-device overload
 * moves one device to the front. Only the update methods have bodies here.
 */
package com.calnonia.opendoor.repository.local;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norbelia.rx_base.UserInfoManager;
import com.norbelia.rx_base.http.callback.ResultCallback;
import com.calnonia.opendoor.bean.DoorDeviceBean;
import com.calnonia.opendoor.bean.request.DeviceListRequestDTO;
import com.calnonia.opendoor.bean.request.RemoteOpenDoorRequestDTO;
import com.calnonia.opendoor.bean.response.PermissionResponseDTO;
import com.calnonia.opendoor.repository.IOpenDoorDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenDoorLocalRepository implements IOpenDoorDataSource {

    private static IOpenDoorDataSource instance;
    private OpenDoorLocalRepository(){}
    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static IOpenDoorDataSource getInstance(){
        if (instance == null){
            instance = new OpenDoorLocalRepository();
        }
        return instance;
    }



    @Override
    public void requestDoorDeviceList(DeviceListRequestDTO requestBody, final boolean isClear, ResultCallback<List<DoorDeviceBean>> callback) {

    }

    @Override
    public void openRemoteDoor(String devId, RemoteOpenDoorRequestDTO requestBody, final DoorDeviceBean dataBean, ResultCallback<Object> callback) {

    }

    @Override
    public void checkPermission(String communityId, ResultCallback<PermissionResponseDTO> callback) {

    }

    @Override
    public void updateDoorDeviceList(String communityId, List<DoorDeviceBean> doorDeviceList, ResultCallback<List<DoorDeviceBean>> callback) {
        // This is the same key the other two overloads use, so all three work on one stored list.
        String key = UserInfoManager.getInstance().getAccountId() + communityId;
        String spName = SPUtils.getInstance("door_device").getString(key);
        Log.d("huanghao", "updateDoorDeviceList: " + spName);
        // When nothing is stored yet, the else branch saves the incoming list unchanged and
        // returns it.
        if (!StringUtils.isEmpty(spName)){
            List<DoorDeviceBean> spList = GsonUtils.fromJson(spName,
                    GsonUtils.getListType(DoorDeviceBean.class));
            //sp里面的没有数据了
            if (spList == null || spList.size() <= 0){
                SPUtils.getInstance("door_device").put(key, GsonUtils.toJson(doorDeviceList));
                callback.onSuccess(doorDeviceList);
            }else {
                // Indexes stored devices by unique key. If two stored entries share a key, only
                // the later one lands in the map, so only it can be matched and kept below.
                Map<String, DoorDeviceBean> map = new HashMap<>();
                for (DoorDeviceBean bean : spList){
                    map.put(bean.generateUniqueKey(),bean);
                }

                // Devices already stored are dropped from the incoming list and their stored copy
                // is marked as kept, so the old order survives; it takes the server's fresh state.
                Iterator<DoorDeviceBean> iterator = doorDeviceList.iterator();
                // Example: stored [A, B, C] and incoming [C, D, A]. A and C match and are removed
                // from the incoming list, which leaves [D], and B stays marked deleted. Two
                // incoming entries with the same stored key are both removed.
                while (iterator.hasNext()){
                    DoorDeviceBean bean = iterator.next();
                    String uniqueKey = bean.generateUniqueKey();
                    if (map.containsKey(uniqueKey)){
                        //sp里面包含了新列表里面的数据
                        iterator.remove();
                        //保留老列表中的这一项
                        map.get(uniqueKey).setDelete(false);
                        map.get(uniqueKey).setOnlineState(bean.getOnlineState());
                        map.get(uniqueKey).setMountName(bean.getMountName());
                    }
                }

                // Any stored entry still marked deleted, meaning it was not matched above, is
                // removed; the flag is transient and starts as true, so every entry read back
                // starts marked deleted.
                Iterator<DoorDeviceBean> iterator1 = spList.iterator();
                // Continuing the example, B is removed here, which leaves the stored list as [A,
                // C].
                while (iterator1.hasNext()){
                    if (iterator1.next().isDelete()){
                        iterator1.remove();
                    }
                }

                // Unmatched new devices go after the kept ones, so the example ends as [A, C, D].
                // That list is both saved and passed to the callback.
                spList.addAll(doorDeviceList);
                //添加到sp里面
                String json = GsonUtils.toJson(spList);
                SPUtils.getInstance("door_device").put(key,json);
                callback.onSuccess(spList);

            }

        }else {
            //如果sp里面没有数据，直接将数据加载进去
            String json = GsonUtils.toJson(doorDeviceList);
            SPUtils.getInstance("door_device").put(key,json);
            callback.onSuccess(doorDeviceList);
        }
    }

    @Override
    public void updateDoorDeviceList(String communityId, List<DoorDeviceBean> doorDeviceList) {
        // Replaces the stored list as a whole, with no merge and no callback.
        String key = UserInfoManager.getInstance().getAccountId() + communityId;
        String json = GsonUtils.toJson(doorDeviceList);
        SPUtils.getInstance("door_device").put(key,json);

    }

    @Override
    public void updateDoorDeviceList(String communityId, DoorDeviceBean doorDevice) {
        String key = UserInfoManager.getInstance().getAccountId() + communityId;
        String spName = SPUtils.getInstance("door_device").getString(key);
        List<DoorDeviceBean> spList = GsonUtils.fromJson(spName,
                GsonUtils.getListType(DoorDeviceBean.class));

        // With no stored list, or one that cannot be parsed into a list, the method starts from an
        // empty list, so the device becomes the only entry.
        if (spList == null){
            spList = new ArrayList<>();
        }

        //先删除之前的，再添加到最前面
        spList.remove(doorDevice);
        // List.remove drops only the first entry equal to doorDevice by the bean's equals.
        // Inserting at index 0 then puts the device passed in last at the head of the stored list.
        spList.add(0,doorDevice);

        String json = GsonUtils.toJson(spList);
        SPUtils.getInstance("door_device").put(key,json);

    }
}
