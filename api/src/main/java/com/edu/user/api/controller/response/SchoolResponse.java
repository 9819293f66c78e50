/*
 * Holds one school record as plain mutable fields: ids linking it to an organization and a
 * partner, display names, region codes with a combined region string, contact and leadership
 * details, a "Y"/"N" deletion flag and creation/update timestamps. It has no logic of its own;
 * Lombok generates the accessors, equality, string form, constructors and builder from the fields
 * below. Because isDelete is a String rather than a boolean, its accessors are named getIsDelete
 * and setIsDelete.
 */
package com.edu.user.api.controller.response;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@Builder
public class SchoolResponse {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 机构ID
     */
    private Long organizeId;

    /**
     * 合作伙伴ID
     */
    private Long partnerId;

    /**
     * 机构名称
     */
    private String organizeName;

    /**
     * 合作伙伴专区名
     */
    private String partnerName;

    /**
     * 编制分类代码
     */
    private String rankCode;

    /**
     * 编制分类
     */
    private String rankName;

    /**
     * 学校代码
     */
    private String code;

    /**
     * 学校名称
     */
    private String name;

    /**
     * 校名英文
     */
    private String enName;

    /**
     * 省
     */
    private Integer provinceCode;

    /**
     * 城市
     */
    private Integer cityCode;

    /**
     * 区县
     */
    private Integer areaCode;

    /**
     * 省市区
     */
    private String pcaStr;

    /**
     * 学校通讯地址
     */
    private String postalAddress;

    /**
     * 邮政编码
     */
    private String postalCode;

    /**
     * 建校于何时
     */
    private String buildSchoolTime;

    /**
     * 校庆日
     */
    private String schoolDay;

    /**
     * 教育类型
     */
    private String educationType;

    /**
     * 学制
     */
    private String educationSystem;

    /**
     * 教育类型中文
     */
    private String educationTypeName;

    /**
     * 中文学制
     */
    private String educationSystemName;

    /**
     * 谁创办
     */
    private String schoolCreater;

    /**
     * 法人代表
     */
    private String legalPerson;

    /**
     * 法人证件号
     */
    private String legalPersonNo;

    /**
     * 校长证件号
     */
    private String principalNo;

    /**
     * 校长姓名
     */
    private String principalName;

    /**
     * 书记证件号
     */
    private String partyLeaderNo;

    /**
     * 学校组织机构代码
     */
    private String schoolOrganizationCode;

    /**
     * 联系方式
     */
    private String contactInfo;

    /**
     * 传真
     */
    private String faxNo;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 主页地址
     */
    private String homeUrl;

    /**
     * 学校历史沿革
     */
    private String historyEvolution;

    /**
     * 学校图标
     */
    private String schoolImgUrl;

    /**
     * 是否删除 Y N
     */
    private String isDelete;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

}
