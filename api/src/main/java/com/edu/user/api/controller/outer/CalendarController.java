/*
 * Serves detail, create, update, delete and paging for school calendar records. Handlers check ids
 * and copy request fields onto an EduSchoolCalendar with Spring's BeanUtils, then leave
 * persistence to EduSchoolCalendarService. Detail reads go through ConvertUtil.convertCalendar,
 * while page rows are mapped by field name to CalendarResponse. Update and delete return the
 * service's ResponseResult unchanged, so their error codes are decided there.
 */
package com.edu.user.api.controller.outer;

import com.edu.admin.component.page.PageRecord;
import com.edu.admin.component.utils.ObjectCopyUtil;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.api.controller.BaseController;
import com.edu.user.api.controller.request.CalendarRequest;
import com.edu.user.api.controller.response.CalendarResponse;
import com.edu.user.api.utils.ConvertUtil;
import com.edu.user.model.bo.EduSchoolCalendar;
import com.edu.user.model.service.EduSchoolCalendarService;
import com.edu.user.model.service.EduUserService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 校历
 *
 */
@RestController
@RequestMapping("/api/v1/partner/calendar")
public class CalendarController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(CalendarController.class);

    @Resource
    private EduSchoolCalendarService eduSchoolCalendarService;

    @Resource
    private EduUserService eduUserService;

    //获取校历详情
    @GetMapping("/{id}")
    public ResponseResult getSchoolCalendar(@PathVariable("id") Long id) {
        // A null id fails with ERROR_PARAMS before any lookup; a missing record is reported
        // separately as ERROR_DATA_NOT_EXIST.
        if(null == id) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        EduSchoolCalendar eduSchoolCalendar = eduSchoolCalendarService.getById(id);
        if(null == eduSchoolCalendar) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
        }
        return ResultUtils.success(ConvertUtil.convertCalendar(eduSchoolCalendar));
    }

    //新增校历
    @PostMapping("/add")
    public ResponseResult addSchoolCalendar(@RequestBody @Validated CalendarRequest request) {
        EduSchoolCalendar eduSchoolCalendar = new EduSchoolCalendar();
        // Only properties whose names and types match on both classes are copied; anything else on
        // the entity keeps its default.
        BeanUtils.copyProperties(request, eduSchoolCalendar);
        // Whatever the service's add returns becomes the success payload.
        return ResultUtils.success(eduSchoolCalendarService.add(eduSchoolCalendar));
    }

    //更新校历
    @PostMapping("/update")
    public ResponseResult updateSchoolCalendar(@RequestBody @NotNull @Validated CalendarRequest request) {
        // An update needs the target id, so a body without one fails with ERROR_PARAMS before
        // anything is copied.
        if(null == request.getId()) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        EduSchoolCalendar eduSchoolCalendar = new EduSchoolCalendar();
        BeanUtils.copyProperties(request, eduSchoolCalendar);
        return eduSchoolCalendarService.updateCalendar(eduSchoolCalendar);
    }

    //删除校历
    @DeleteMapping("/del/{id}")
    public ResponseResult delCalendar(@PathVariable("id") Long id) {
        if(null == id) {
            return ResultUtils.failure(ReturnCodeEnum.ERROR_PARAMS);
        }
        return eduSchoolCalendarService.delCalendar(id);
    }

    //获取校历列表
    @PostMapping("/page")
    public ResponseResult<PageRecord<CalendarResponse>> schoolCalendarPage(@RequestBody @NotNull CalendarRequest calendarRequest) {
        // Pages by school id alone; unlike the class listing, no partner or organize filter is
        // applied here.
        PageRecord<EduSchoolCalendar> page = eduSchoolCalendarService.queryByPage(calendarRequest.getSchoolId(), calendarRequest.getPage(),calendarRequest.getPageSize());
        if(CollectionUtils.isEmpty(page.getData())){
            // An empty result still carries the service's pagination with a fresh empty list, so
            // clients get a non-null data array.
            return ResultUtils.success(PageRecord.builder().data(new ArrayList<>()).pagination(page.getPagination()).build());
        }
        // Rows are copied by matching field names into CalendarResponse and rewrapped with the
        // original pagination.
        List<CalendarResponse> responseList = ObjectCopyUtil.mapList(page.getData(), CalendarResponse.class);
        return ResultUtils.success(PageRecord.builder().data(responseList).pagination(page.getPagination()).build());
    }
}
