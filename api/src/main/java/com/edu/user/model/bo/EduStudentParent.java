/*
 * Link row between a student and a parent, qualified by a relationship code, with no soft-delete
 * flag or audit times.
 */
package com.edu.user.model.bo;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 学生与家长的关系
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class EduStudentParent {
    private Long id;
    private Long studentId;
    private Long parentId;
    /** 亲子关系编码 */
    private String parentType;
}
