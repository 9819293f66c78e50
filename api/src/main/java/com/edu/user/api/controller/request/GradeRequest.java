/*
 * Holds grade filter fields plus paging settings inherited from ParamPageDTO, with the same Lombok
 * shape as the class request: accessors, a builder over a private all-arguments constructor, and a
 * no-argument constructor.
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
public class GradeRequest extends ParamPageDTO {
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
     * 年级编码（第一期，2020，1902，初一,（高一1902， 高07或高19,））
     */
    private String gradeCode;
    /**
     * 年级名称（第一期，2020，1902，初一, 高一1902， 高07或高19）
     */
    private String gradeName;
    /**
     * 自定义名称；例：高一一期；一期；初一一期；早期等
     */
    private String customName;
    /**
     * 是否删除
     */
   private String isDelete;

    /**
     * 年级列表包含id
     */
   private String gradeIds;


}
