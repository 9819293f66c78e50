/*
 * Response pairing one student with one parent, carrying both sides' ids and names plus the
 * relation type code and its display name; Lombok generates accessors, equality and a builder.
 */
package com.edu.user.api.controller.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor is private, so callers create instances through the builder or the
 * no-args constructor plus setters.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class StudentParentResponse {

    /**
     * 学生-家长关系ID
     */
    private Long id;

    /**
     * 学生ID
     */
    private Long studentId;

    /**
     * 学生编号
     */
    private String studentNo;

    /**
     * 学生姓名
     */
    private String studentName;

    /**
     * 家长ID
     */
    private Long parentId;

    /**
     * 家长姓名
     */
    private String parentName;

    /**
     * 家长用户名
     */
    private String parentUsername;

    /**
     * 关系类型
     */
    private String parentType;

    /**
     * 关系类型名称
     */
    private String parentTypeName;

}
