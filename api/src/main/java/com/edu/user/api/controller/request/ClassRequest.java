/*
 * Holds class filter fields plus paging settings inherited from ParamPageDTO. Lombok generates
 * accessors, a builder and a no-argument constructor, and the all-arguments constructor is
 * private, so outside code builds full instances through the builder.
 */
package com.edu.user.api.controller.request;

import com.edu.admin.component.page.ParamPageDTO;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ClassRequest  extends ParamPageDTO {
    private Long id;
    /**
     * 学校Id
     */
    private Long organizeId;
    /**
     * 馆校合作机构Id
     */
    private Long partnerId;
    /**
     * 行政级别编码
     */
    private String rankCode;
    /**
     * 学校Id
     */
    private Long schoolId;
    /**
     * 年级id
     */
    private Long gradeId;
    /**
     * 班级名称
     */
    private String name;

    /**
     * 班级类别（普通班，实验班。。。）
     */
    private String classType;

    /**
     * 班级状态（在籍，毕业。。。）
     */
    private String classState;

    /**
     * 学制（3-3,6-3...）
     */
    private String educationSystem;
    /**
     * 入学年度
     */
    private Integer enterYear;
    /**
     * 是否删除
     */
    private String isDelete;

    private String classIds;
}
