/*
 * Declares the Retrofit endpoints for project data. One query returns the project list as an
 * Observable. The other sends an id as the projectId query parameter and returns the converted id
 * as a Maybe.
 */
package hik.ebg.cq.sunacproject.api;

import com.norbelia.rx_base.base.BaseResponseDTO;

import hik.ebg.cq.sunacproject.bean.ProjectBean;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProjectApi {
    /**
     * 查询项目列表
     *
     * @return 项目列表
     */
    @GET("org/v1/queryProjects")
    Observable<BaseResponseDTO<List<ProjectBean>>> requestProjectList();

    /**
     * 原-人脸id转主数据id
     *
     * @param originProjectId 原-人脸平台项目id
     * @return 主数据id
     */
    @GET("face/v1/change/projectId")
    Maybe<BaseResponseDTO<String>> transformProjectId(@Query("projectId") String originProjectId);
}
