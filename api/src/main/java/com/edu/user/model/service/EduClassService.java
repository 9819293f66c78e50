/*
 * Class rows. Add, update and delete return ResponseResult codes, lookups use the live-row filter,
 * and a membership check reads edu_user_department through a second mapper. Deleting is an update
 * that sets is_delete to Y, so it returns the same not-found code as updateClass.
 */
package com.edu.user.model.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.edu.admin.component.page.PageRecord;
import com.edu.admin.model.common.enums.IsDeleteEnum;
import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.commons.support.model.ResponseResult;
import com.edu.commons.support.util.ResultUtils;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduUserDepartment;
import com.edu.user.model.mapper.EduClassMapper;
import com.edu.user.model.mapper.EduUserDepartmentMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 班级
 */
@Service
public class EduClassService extends BaseService<EduClassMapper, EduClass> {

    /**
     * This mapper is queried directly because valid() builds wrappers typed to EduClass.
     */
    @Resource
    private EduUserDepartmentMapper eduUserDepartmentMapper;

    /** 同一年级内重名时抛出 DuplicateKeyException */
    public ResponseResult addClass(EduClass eduClass) {
        return ResultUtils.success(add(eduClass));
    }

    public ResponseResult updateClass(EduClass eduClass) {
        // When no row is updated, for example because the id is unknown, the result is
        // ERROR_DATA_NOT_EXIST.
        return editById(eduClass) ? ResultUtils.success() : ResultUtils.failure(ReturnCodeEnum.ERROR_DATA_NOT_EXIST);
    }

    public ResponseResult delClass(Long id) {
        // After this update, reads built on valid() no longer find the class, while the row stays
        // in the table.
        return updateClass(EduClass.builder().id(id).isDelete(IsDeleteEnum.Y.name()).build());
    }

    public EduClass getClassByName(Long gradeId, String name) {
        // Returns null when the grade has no live class with that name.
        return one(valid().eq("grade_id", gradeId).eq("name", name));
    }

    /** 用户是否已以该身份属于某个该类型的部门 */
    public boolean isHaveClass(Long userId, String userType, String departmentType) {
        // True on any live matching row. departmentId is not part of the check, so membership in
        // any department of that type counts.
        return eduUserDepartmentMapper.exists(new QueryWrapper<EduUserDepartment>().eq("is_delete", IsDeleteEnum.N.name())
                .eq("user_id", userId).eq("user_type", userType).eq("department_type", departmentType));
    }

    /** 条件为空时不参与过滤；限定在 partnerIdList 与 organizeIdList 之内 */
    public PageRecord<EduClass> queryByPage(Long organizeId, Long gradeId, Integer enterYear, String classType, String classState,
                                            Integer page, Integer pageSize, List<Long> partnerIdList, List<Long> organizeIdList) {
        // Each eq is skipped only when its value is null. An empty string still filters, so
        // classType "" matches only rows whose class type is empty.
        QueryWrapper<EduClass> wrapper = valid().eq(organizeId != null, "organize_id", organizeId)
                .eq(gradeId != null, "grade_id", gradeId).eq(enterYear != null, "enter_year", enterYear)
                .eq(classType != null, "class_type", classType).eq(classState != null, "class_state", classState)
                .in("partner_id", partnerIdList);
        // Delegates to the organize-aware page(), which returns an empty page when organizeIdList
        // is empty.
        return page(wrapper, organizeIdList, page, pageSize);
    }
}
