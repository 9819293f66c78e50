package com.edu.user.api.controller.response;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 学生所在班级返回
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class StudentClassResponse {

    /** 学生与班级关系ID */
    private Long id;

    /** 学生用户名 */
    private String username;

    /** 学生姓名 */
    private String realName;

    /** 班级名称 */
    private String className;

    /** 班级类型名称 */
    private String classType;
}
