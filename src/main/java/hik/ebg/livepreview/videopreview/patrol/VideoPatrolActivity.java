/*
 * Collects the details for a patrol work order tied to the camera that is currently playing, then
 * submits it in two network steps. `init` reads the camera from the shared
 * `VideoPlayingInfoInstance` and fills `requestDTO` with its space, device and project. It also
 * shows the cached scrawl bitmap as the cover. When the create button is tapped and storage
 * permission is granted, the rendered cover is saved as a JPEG and base64-encoded for
 * `mPresenter.uploadPic`. `uploadPicSuccess` then adds the remark and picture id/url and calls
 * `requestCreateOrder`. The loading indicator stays up across both steps and is dismissed on any
 * failure or on completion.
 */
package hik.ebg.livepreview.videopreview.patrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norbelia.rx_base.mvp.IMVPActivity;
import com.norbelia.rx_base.utils.EditTextUtil;
import com.norbelia.rx_base.utils.StringUtils;

import hik.ebg.livepreview.R;
import hik.ebg.livepreview.bean.ModalBean;
import hik.ebg.livepreview.entry.bean.CameraInfoBean;
import hik.ebg.livepreview.entry.request.CreateOrderRequestDTO;
import hik.ebg.livepreview.entry.request.UploadPicRequestDTO;
import hik.ebg.livepreview.entry.response.UploadPicResponseDTO;
import hik.ebg.livepreview.videopreview.patrol.modal.PatrolTypeListModal;
import hik.ebg.livepreview.videopreview.scrawl.ScrawCache;
import hik.ebg.livepreview.videopreview.video.VideoPlayingInfoInstance;

import java.util.List;

/**
 * 视频巡查工单生成信息填充页面
 */
public class VideoPatrolActivity extends IMVPActivity<VideoPatrolContract.IView, VideoPresenter> implements VideoPatrolContract.IView {

    private TextView btnCreate, tvLocation, tvType, tvCount;
    private EditText etMark;
    private ImageView ivCover;

    /**
     * Fields are added to this request in several steps: `init` sets the camera and project, the
     * type modal sets the order type, and `uploadPicSuccess` sets the remark and picture. It is
     * only sent after a successful upload, and it is kept across a failed create, so a retry
     * reuses it.
     */
    private CreateOrderRequestDTO requestDTO = new CreateOrderRequestDTO();

    @Override
    public void createView() {
        setContentView(R.layout.activity_video_patrol);
    }

    @Override
    public void init() {
        super.init();
        ivCover = $(R.id.patrol_cover);
        tvLocation = $(R.id.tv_location);
        btnCreate = $(R.id.btn_create);
        tvType = $(R.id.tv_type);
        etMark = $(R.id.et_mark);
        tvCount = $(R.id.tvCount);

        // 获取监控点作为巡查点
        CameraInfoBean playingCameraInfo = VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo();
        // Without a playing camera there is nothing to attach the order to, so the page closes;
        // the `return` skips the rest of setup, which reads from this object.
        if (playingCameraInfo == null) {
            ToastUtils.showShort("生成工单的监控点信息不存在");
            finish();
            return;
        }
        tvLocation.setText(playingCameraInfo.getSpaceName());

        // 填充请求参数
        requestDTO.setSpaceId(playingCameraInfo.getSpaceId());
        requestDTO.setCameraDn(playingCameraInfo.getDeviceName());
        requestDTO.setCameraPk(playingCameraInfo.getProductKey());
        // The key must match the one written by `startActivity`; if the extra is absent, the
        // project id is null.
        requestDTO.setProjectId(getIntent().getStringExtra("project_id"));

        initViewShow();
    }

    /**
     * The cached bitmap is center-cropped into `ivCover`. The upload is later taken from this
     * view's rendering, so the server receives the cropped cover as displayed, not the raw cached
     * bitmap.
     */
    private void initViewShow() {
        // 设置封面
        Bitmap bitmap = ScrawCache.get();
        RequestBuilder<Bitmap> builder = Glide.with(this)
                .asBitmap()
                .load(bitmap)
                .centerCrop();
        builder.into(ivCover);
    }

    @Override
    public void initEvent() {
        // Remark input is filtered for emoji, then capped at 100 characters, so the counter below
        // never exceeds 100.
        etMark.setFilters(new InputFilter[]{EditTextUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(100)});
        // 生成巡查工单
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Loading is dismissed in one of these places: a local save failure, a
                        // null upload response, the presenter's upload error path, or the end of
                        // the create-order request.
                        showLoading();
                        // 保存图片
                        String pkId = VideoPlayingInfoInstance.getInstance().getPlayingCameraInfo().getPkId();
                        // The file name comes from the camera's `pkId`. For example, `pkId` "abc"
                        // gives `$EXTERNAL_STORAGE/zx-preview/abc.jpg`, so a repeat order for the
                        // same camera reuses the same path.
                        String picPath = System.getenv("EXTERNAL_STORAGE") + "/zx-preview/" + pkId + ".jpg";
                        // `getDrawingCache` only yields the view's bitmap while the cache is
                        // enabled; it is switched off again after saving, on both the success and
                        // failure branches.
                        ivCover.setDrawingCacheEnabled(true);
                        boolean isSuccess = ImageUtils.save(ivCover.getDrawingCache(), picPath, Bitmap.CompressFormat.JPEG);

                        if (isSuccess) {
                            // 上传图片
                            UploadPicRequestDTO uploadPicRequestDTO = new UploadPicRequestDTO();
                            // The image is read back from the saved file rather than from the
                            // view, so what is uploaded is exactly what was written to disk.
                            String picBase64 = hik.ebg.livepreview.utils.ImageUtils.imageToBase64(picPath);
                            uploadPicRequestDTO.setPicBase64(picBase64);
                            mPresenter.uploadPic(uploadPicRequestDTO);
                        } else {
                            dismissLoading();
                            ToastUtils.showShort("图片保存失败");
                        }
                        ivCover.setDrawingCacheEnabled(false);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only a permanent denial gets a toast, since the system will no longer
                        // prompt; after an ordinary denial nothing happens and the user can tap
                        // again.
                        if (permissionsDeniedForever != null && permissionsDeniedForever.size() > 0) {
                            ToastUtils.showShort("读写文件权限被关闭，请到设置界面开启权限");
                        }
                    }
                }).request();
            }
        });

        // 选择工单类型
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeModal();
            }
        });

        etMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setCreateBtnEnable();
                // 过滤不允许输入的字符
                String stringFilter = EditTextUtil.stringFilter(s.toString());
                if (!stringFilter.equals(s.toString())) {
                    etMark.setText(stringFilter);
                    etMark.setSelection(stringFilter.length());
                }
                // The count is read after any replacement, so it reflects the filtered text, not
                // the raw input.
                tvCount.setText(getString(R.string.rx_tv_limit_count_tip, etMark.getText().length()));
            }
        });
    }

    /**
     * 展示工单类型选择弹窗
     */
    private void showTypeModal() {
        // A fresh modal is built on every tap from the presenter's fixed list, so no selection
        // state carries over between openings.
        PatrolTypeListModal typeListModal = PatrolTypeListModal.newInstance(mPresenter.obtainModalBeanList());
        typeListModal.setOnItemClickListener(new PatrolTypeListModal.OnItemClickListener() {
            @Override
            public void onItemClick(ModalBean modalBean) {
                tvType.setText(modalBean.getName());
                // The label is only for display; the numeric type is what goes into the request,
                // and re-picking overwrites both.
                requestDTO.setOrderType(modalBean.getType());
                setCreateBtnEnable();
            }
        });
        typeListModal.show(getSupportFragmentManager());
    }

    /**
     * 设置生成按钮能否点击
     */
    private void setCreateBtnEnable() {
        // Both the location and type labels must be non-empty. The remark is not checked, so an
        // empty remark still allows creating the order.
        boolean isEnable =  !StringUtils.isEmptyStr(tvLocation.getText().toString())
                && !StringUtils.isEmptyStr(tvType.getText().toString());
        btnCreate.setEnabled(isEnable);
    }

    /**
     * Entry point; the project id passed here is read back in `init` under the same key.
     */
    public static void startActivity(Context context, String projectId) {
        Intent intent = new Intent();
        intent.setClass(context, VideoPatrolActivity.class);
        intent.putExtra("project_id", projectId);
        context.startActivity(intent);
    }

    @Override
    public void createOrderSuccess() {
        ToastUtils.showShort("工单已生成");
        finish();
    }

    /**
     * The page stays open with its filled request, so tapping create again repeats the whole save,
     * upload and create sequence.
     */
    @Override
    public void createOrderError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void uploadPicSuccess(UploadPicResponseDTO responseDTO) {
        // A null response is handled like a save failure. The presenter does not dismiss loading
        // on upload success, so it must be dismissed here.
        if (responseDTO == null) {
            dismissLoading();
            ToastUtils.showShort("图片保存失败");
            return;
        }

        // 生成工单请求
        requestDTO.setOrderRemark(etMark.getText().toString());
        requestDTO.setPicId(responseDTO.getCameraPictureId());
        requestDTO.setPicUrl(responseDTO.getCameraPictureUrl());
        mPresenter.requestCreateOrder(requestDTO);
    }

    @Override
    public void uploadPicError(String message) {
        ToastUtils.showShort(message);
    }
}
