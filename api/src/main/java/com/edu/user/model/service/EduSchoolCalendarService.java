/*
 * Updates, soft-deletes and pages school calendar rows. Delete is an update that sets is_delete to
 * Y, so both operations return ERROR_DATA_NOT_EXIST when no row changes.
 */
package com.edu.user.model.service;

import com.edu.admin.component.page.PageRecord;
import com.edu.admin.model.common.enums.IsDeleteEnum;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.model.bo.EduSchoolCalendar;
import com.edu.user.model.mapper.EduSchoolCalendarMapper;

import org.springframework.stereotype.Service;

/**
 * 校历
 */
@Service
public class EduSchoolCalendarService extends BaseService<EduSchoolCalendarMapper, EduSchoolCalendar> {

    public ResponseResult updateCalendar(EduSchoolCalendar calendar) {
        // Only the non-null fields of calendar are written. A false result from editById, such as
        // for an unknown id, becomes a failure code.
        return editById(calendar) ? ResultUtils.success() : ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
    }

    public ResponseResult delCalendar(Long id) {
        // The builder sets only id and isDelete, so no other column is touched.
        return updateCalendar(EduSchoolCalendar.builder().id(id).isDelete(IsDeleteEnum.Y.name()).build());
    }

    /** 学校的校历；schoolId 为空时不过滤 */
    public PageRecord<EduSchoolCalendar> queryByPage(Long schoolId, Integer page, Integer pageSize) {
        // With schoolId null the page covers every live calendar, newest id first.
        return page(valid().eq(schoolId != null, "school_id", schoolId), page, pageSize);
    }
}
