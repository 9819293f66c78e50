/*
 * Creates, edits, lists, delists, deletes and pages partner apps. add and appPage load the current
 * user through getCurrentUserId, so partner and organize scope come from that user rather than the
 * request body. An app's type is derived from its linkUrl suffix on add, and on update when a link
 * is sent. Deletion only sets the isDelete flag, and it is refused while a role or organize
 * binding still references the app.
 */
package com.edu.user.api.controller.outer;

import com.edu.admin.component.page.PageRecord;
import com.edu.admin.component.utils.ObjectCopyUtil;
import com.edu.admin.model.common.enums.AppTypeEnum;
import com.edu.admin.model.common.enums.BaseCodeEnum;
import com.edu.admin.model.common.enums.IsDeleteEnum;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.api.controller.BaseController;
import com.edu.user.api.controller.request.AppRequest;
import com.edu.user.api.controller.request.AppSearchRequest;
import com.edu.user.api.controller.request.AppSetRequest;
import com.edu.user.api.manager.ICacheManager;
import com.edu.user.model.bo.EduApp;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.service.EduAppService;
import com.edu.user.model.service.EduOrganizeAppService;
import com.edu.user.model.service.EduRoleAppService;
import com.edu.user.model.service.EduUserService;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 应用管理
 *
 */
@RestController
@RequestMapping("/api/v1/partner/app")
public class AppController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(AppController.class);

    @Resource
    private EduAppService eduAppService;

    @Resource
    private EduUserService eduUserService;

    @Resource
    private EduRoleAppService eduRoleAppService;

    /**
     * Together with eduRoleAppService, used only in set to refuse deleting an app that still has a
     * binding.
     */
    @Resource
    private EduOrganizeAppService eduOrganizeAppService;

    @Resource
    private ICacheManager cacheManager;

    /**
     * 添加
     */
    @PostMapping("/add")
    public ResponseResult add(@RequestBody AppRequest app, HttpServletRequest request) {
        //获取当前用户信息
        EduUser eduUser = eduUserService.getById(getCurrentUserId(request));
        //请求参数赋值给实体参数
        EduApp eduApp = ObjectCopyUtil.map(app, EduApp.class);
        // Partner and organize come from the logged-in user and overwrite whatever the request
        // body mapped into these fields.
        eduApp.setPartnerId(eduUser.getPartnerId());
        eduApp.setOrganizeId(eduUser.getOrganizeId());
        // New apps start with status "01", the same value that set writes for ids in the put-on
        // list.
        eduApp.setStatus("01");
        //校验linkUrl必须有值
        if(StringUtils.isEmpty(app.getLinkUrl())){
            // Returns before eduAppService.add, so a missing link saves nothing even though the
            // entity is already filled in.
            return ResultUtils.failure(ReturnCodeEnum.RESTFUL_REQUEST_OBJECT_INVALID);
        }
        //根据链接后缀确定应用类型
        eduApp.setType(AppTypeEnum.getAppTypeBySuffix(StringUtils.substringAfterLast(app.getLinkUrl(), ".")).name());
        //应用保存数据库
        eduAppService.add(eduApp);
        return ResultUtils.success();
    }

    /**
     * 应用修改
     */
    @PostMapping("/update")
    public ResponseResult update(@RequestBody AppRequest app) {
        EduApp eduApp = ObjectCopyUtil.map(app, EduApp.class);
        // For a link such as "course/intro.mp4", substringAfterLast yields "mp4", which
        // AppTypeEnum.getAppTypeBySuffix maps to an enum whose name() is stored as the type; with
        // an empty linkUrl the type mapped from the request is kept.
        if(StringUtils.isNotEmpty(app.getLinkUrl())){
            //根据链接后缀确定应用类型
            eduApp.setType(AppTypeEnum.getAppTypeBySuffix(StringUtils.substringAfterLast(app.getLinkUrl(), ".")).name());
        }
        eduAppService.editById(eduApp);
        return ResultUtils.success();
    }

    /**
     * 应用上下架及删除
     */
    @PutMapping("/set")
    public ResponseResult set(@RequestBody @NotNull AppSetRequest request) {
        // All deletion ids are checked before any status change, so one bound app rejects the
        // whole request and no put-on, put-off or delete edit is applied.
        if(CollectionUtils.isNotEmpty(request.getDelList())){
            for (Long appId : request.getDelList()) {
                // Role bindings are checked before organize bindings, so an app with both reports
                // APP_DELETE_ERROR_ROLE.
                if (eduRoleAppService.getByAppId(appId)!=null){
                    return ResultUtils.failure(ReturnCodeEnum.APP_DELETE_ERROR_ROLE);
                }
                if (eduOrganizeAppService.getByAppId(appId)!=null){
                    return ResultUtils.failure(ReturnCodeEnum.APP_DELETE_ERROR_ORGANIZE);
                }
            }
        }
        if(CollectionUtils.isNotEmpty(request.getPutOnList())){
            request.getPutOnList().forEach(appId->{
                // Each id gets a sparse entity holding only id and status; the off list runs
                // second, so an id in both lists ends with "02".
                eduAppService.editById(EduApp.builder().id(appId).status("01").build());
            });
        }
        if(CollectionUtils.isNotEmpty(request.getPutOffList())){
            request.getPutOffList().forEach(appId->{
                eduAppService.editById(EduApp.builder().id(appId).status("02").build());
            });
        }
        if(CollectionUtils.isNotEmpty(request.getDelList())){
            request.getDelList().forEach(appId->{
                // Deletion only flags isDelete as Y and keeps the record; it runs last, so an id
                // also in a status list is flagged after its status change.
                eduAppService.editById(EduApp.builder().id(appId).isDelete(IsDeleteEnum.Y.name()).build());
            });
        }
        return ResultUtils.success();
    }

    /**
     * 数据分页接口
     */
    @PostMapping("/page")
    public ResponseResult<PageRecord<EduApp>> appPage(@NotNull @RequestBody AppSearchRequest appSearchRequest, HttpServletRequest request) {
        //获取当前用户信息
        EduUser eduUser = eduUserService.getById(getCurrentUserId(request));
        //公共应用父id=0
        List<Long> partnerIdList = Arrays.asList(eduUser.getPartnerId(), 0L);
        // Covers apps of the user's partner plus shared ones, limited to the organize ids from
        // organizeIdList for this request.
        PageRecord<EduApp> page = eduAppService.page(appSearchRequest.getName(),appSearchRequest.getPage(), appSearchRequest.getPageSize(),partnerIdList, organizeIdList(request));
        // An empty page is returned at once, skipping the code-to-name translation below.
        if(CollectionUtils.isEmpty(page.getData())){
            return ResultUtils.success(page);
        }
        page.getData().forEach(eduApp -> {
            // Type and status are overwritten in place with names looked up under the JSLB and
            // YYZT categories, so returned entities carry display names, not stored codes.
            eduApp.setType(cacheManager.getBaseCodeCodeMap().get(BaseCodeEnum.JSLB.name()).get(eduApp.getType()));
            eduApp.setStatus(cacheManager.getBaseCodeCodeMap().get(BaseCodeEnum.YYZT.name()).get(eduApp.getStatus()));
        });
        return ResultUtils.success(page);
    }
}
