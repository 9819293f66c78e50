/*
 * Turns user-module entities into API response objects through static methods. The entities are
 * schools, grades, classes, calendars, organizes, users and their link records. Spring builds one
 * instance, and init() stores it in a static field. The converters that need lookups reach the
 * injected services and the cache manager through that field, so they fail until the bean has been
 * initialised. Each converter copies fields one for one, then fills display names. It gets them
 * either by loading related entities through the services or by reading code-to-name tables from
 * the cache manager's base-code map, keyed by a BaseCodeEnum constant's name.
 */
package com.edu.user.api.utils;

import com.edu.admin.client.bo.Region;
import com.edu.admin.model.common.enums.BaseCodeEnum;
import com.edu.user.api.controller.BaseController;
import com.edu.user.api.controller.response.AccountResponse;
import com.edu.user.api.controller.response.CalendarResponse;
import com.edu.user.api.controller.response.ClassResponse;
import com.edu.user.api.controller.response.GradeResponse;
import com.edu.user.api.controller.response.OrganizeResponse;
import com.edu.user.api.controller.response.ParentResponse;
import com.edu.user.api.controller.response.SchoolResponse;
import com.edu.user.api.controller.response.StaffPageResponse;
import com.edu.user.api.controller.response.StaffResponse;
import com.edu.user.api.controller.response.StudentClassResponse;
import com.edu.user.api.controller.response.StudentParentResponse;
import com.edu.user.api.controller.response.StudentResponse;
import com.edu.user.api.manager.ICacheManager;
import com.edu.user.model.bo.EduClass;
import com.edu.user.model.bo.EduGrade;
import com.edu.user.model.bo.EduOrganize;
import com.edu.user.model.bo.EduSchool;
import com.edu.user.model.bo.EduSchoolCalendar;
import com.edu.user.model.bo.EduStudentParent;
import com.edu.user.model.bo.EduUser;
import com.edu.user.model.bo.EduUserDepartment;
import com.edu.user.model.service.EduClassService;
import com.edu.user.model.service.EduGradeService;
import com.edu.user.model.service.EduOrganizeService;
import com.edu.user.model.service.EduSchoolService;
import com.edu.user.model.service.EduUserService;

import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description: 实体转换为响应对象的工具
 **/
@Component
@RequiredArgsConstructor(onConstructor=@__(@Autowired))
public class ConvertUtil extends BaseController {

	/**
	 * Supplies two maps: the region map that turns province, city and area codes into names, and
	 * the base-code map from table name to a map of code to display name.
	 */
	@Resource
	private ICacheManager iCacheManager;


	/**
	 * Loads a school's owning organize and an organize's parent, only to read their names.
	 */
	@Resource
	private EduOrganizeService organizeService;


	/**
	 * Loads the parent and student users of a student-parent link and the student of a class
	 * membership.
	 */
	@Resource
	private EduUserService userService;


	/**
	 * Loads the class whose ID is stored as a membership's department ID.
	 */
	@Resource
	private EduClassService classService;

	/**
	 * Looks up schools by ID so grade, calendar and staff responses can carry a school name.
	 */
	@Resource
	private EduSchoolService eduSchoolService;

	/**
	 * Looks up a class's grade so the class response can carry its grade name.
	 */
	@Resource
	private EduGradeService eduGradeService;


	// 静态持有Spring注入的实例，供静态方法使用
	private static ConvertUtil convertUtil=null;



	/**
	 * Runs once after injection and publishes this instance to the static field, which lets the
	 * static converters reach the injected fields. Until it runs, convertUtil is null, and any
	 * converter that dereferences it throws NullPointerException.
	 */
	@PostConstruct // 这相当于xml的初始化
	public void init() {
		convertUtil = this;}



	//封装学校信息
	public static SchoolResponse convertSchool(EduSchool eduSchool) {

		//省市县读取缓存
		Map<Integer, Region> map = convertUtil.iCacheManager.getRegionCodeMap();
		// Each of the three codes must have an entry in the region map, since a missing one makes
		// get return null and getName throw; only a null name is tolerated. The names are joined
		// with no separator and a null one adds nothing: province P, city null and area A give
		// pcaStr PA.
		String provinceName = map.get(eduSchool.getProvinceCode()).getName();
		String cityName = map.get(eduSchool.getCityCode()).getName();
		String areaName = map.get(eduSchool.getAreaCode()).getName();
		//组合省市县
		String pcaStr = (provinceName==null?"":provinceName)
				+ (cityName==null?"":cityName) + (areaName==null?"":areaName);
		// The organize is fetched only for its name; when no organize has this ID, the response
		// gets an empty organizeName rather than null.
		EduOrganize eduOrganize = convertUtil.organizeService.getById(eduSchool.getOrganizeId());

		// Code fields are passed through, and their names come from the QYDJB (rank), BXLX
		// (education type) and XZ (education system) tables. Each table must be in the cache, and
		// a code missing from its table leaves that name null.
		return SchoolResponse.builder()

				//学校ID
				.id(eduSchool.getId())
				//学校归属机构id
				.organizeId(eduSchool.getOrganizeId())
				//学校归属机构名称
				.organizeName(eduOrganize==null?"":eduOrganize.getName())
				//合作机构ID
				.partnerId(eduSchool.getPartnerId())
				//学校企业等级编码
				.rankCode(eduSchool.getRankCode())
				//企业等级名称
                .rankName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.QYDJB.name()).get(eduSchool.getRankCode()))

				// 学校代码
				.code(eduSchool.getCode())
				// 学校名称
				.name(eduSchool.getName())
				// 英文名称
				.enName(eduSchool.getEnName())
				//省
				.provinceCode(eduSchool.getProvinceCode())
				//市
				.cityCode(eduSchool.getCityCode())
				// 区，县
				.areaCode(eduSchool.getAreaCode())
				//省市区拼接
				.pcaStr(pcaStr)
				// 通信地址
				.postalAddress(eduSchool.getPostalAddress())
				//邮政编码
				.postalCode(eduSchool.getPostalCode())
				//建校时间
				.buildSchoolTime(eduSchool.getBuildSchoolTime())
				//创校日期
				.schoolDay(eduSchool.getSchoolDay())
				// 办学类型
				.educationType(eduSchool.getEducationType())
				// 学制
				.educationSystem(eduSchool.getEducationSystem())

				// 办学类型名称
				.educationTypeName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.BXLX.name()).get(eduSchool.getEducationType()))
				// 学制名称
				.educationSystemName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.XZ.name()).get(eduSchool.getEducationSystem()))
				// 创办单位(主管部门)
				.schoolCreater(eduSchool.getSchoolCreater())
				//法人代表
				.legalPerson(eduSchool.getLegalPerson())
				//法人联系方式
				.legalPersonNo(eduSchool.getLegalPersonNo())
				//负责人联系方式
				.principalNo(eduSchool.getPrincipalNo())
				//负责人姓名
				.principalName(eduSchool.getPrincipalName())
				//党组织负责人联系方式
				.partyLeaderNo(eduSchool.getPartyLeaderNo())
				//学校组织机构代码
				.schoolOrganizationCode(eduSchool.getSchoolOrganizationCode())
				//联系方式
				.contactInfo(eduSchool.getContactInfo())
				// 传真电话
				.faxNo(eduSchool.getFaxNo())
				// 电子信箱
				.email(eduSchool.getEmail())
				// 主页网址
				.homeUrl(eduSchool.getHomeUrl())
				// 建校历史沿革
				.historyEvolution(eduSchool.getHistoryEvolution())
				//学校照片地址
				.schoolImgUrl(eduSchool.getSchoolImgUrl())
				// 是否逻辑删除
				.isDelete(eduSchool.getIsDelete())

				// 创建时间
				.createTime(eduSchool.getCreateTime())
				// 更新时间
				.updateTime(eduSchool.getUpdateTime())
				.build();
	}

	//封装年级信息
	public static GradeResponse convertGrade(EduGrade eduGrade) {
		// One school lookup is made per converted grade, so converting a list costs one lookup per
		// element. A school ID with no record leaves schoolName empty.
		EduSchool eduSchool = convertUtil.eduSchoolService.getById(eduGrade.getSchoolId());
		return GradeResponse.builder()

				//年级ID
				.id(eduGrade.getId())
				//归属机构ID
				.organizeId(eduGrade.getOrganizeId())
				//合作机构ID
				.partnerId(eduGrade.getPartnerId())
				//等级编码
				.rankCode(eduGrade.getRankCode())
				//所属学校ID
				.schoolId(eduGrade.getSchoolId())
				//所属学校名称
				.schoolName(eduSchool==null?"":eduSchool.getName())
				//年级编码
				.gradeCode(eduGrade.getGradeCode())
				//年级名称
				.gradeName(eduGrade.getGradeName())
				//自定义名称
				.customName(eduGrade.getCustomName())
				// 是否逻辑删除
				.isDelete(eduGrade.getIsDelete())

				// 创建时间
				.createTime(eduGrade.getCreateTime())
				// 更新时间
				.updateTime(eduGrade.getUpdateTime())
				.build();

	}

	//封装班级信息
	public static ClassResponse convertClass(EduClass eduClass) {
		// The grade is looked up only for its name; a grade ID with no record gives an empty
		// gradeName.
		EduGrade eduGrade = convertUtil.eduGradeService.getById(eduClass.getGradeId());
		// Class type, state and education system names come from the BJLX, BJZT and XZ tables,
		// which must be cached. An unknown code leaves the matching name null, while the raw code
		// is still returned.
		return ClassResponse.builder()

				//ID
				.id(eduClass.getId())
				//归属机构id
				.organizeId(eduClass.getOrganizeId())
				//合作机构ID
				.partnerId(eduClass.getPartnerId())
				//等级编码
				.rankCode(eduClass.getRankCode())
				//所属学校ID
				.schoolId(eduClass.getSchoolId())
				//所属年级ID
				.gradeId(eduClass.getGradeId())
				//所属年级名称
				.gradeName(eduGrade==null?"":eduGrade.getGradeName())
				//班级名称
				.name(eduClass.getName())
				//所属班级类型
				.classType(eduClass.getClassType())
				//所属班级状态
				.classState(eduClass.getClassState())
				//所属班级类型名称
				.classTypeName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.BJLX.name()).get(eduClass.getClassType()))
				//所属班级状态名称
				.classStateName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.BJZT.name()).get(eduClass.getClassState()))
				// 学制
				.educationSystem(eduClass.getEducationSystem())
				//学制名称
				.educationSystemName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.XZ.name()).get(eduClass.getEducationSystem()))
				// 入学年份
				.enterYear(eduClass.getEnterYear())
				// 是否逻辑删除
				.isDelete(eduClass.getIsDelete())

				// 创建时间
				.createTime(eduClass.getCreateTime())
				// 更新时间
				.updateTime(eduClass.getUpdateTime())
				.build();
	}



	//封装校历配置
	public static CalendarResponse convertCalendar(EduSchoolCalendar eduSchoolCalendar) {
		//根据学校ID获取学校名称
		EduSchool eduSchool = convertUtil.eduSchoolService.getById(eduSchoolCalendar.getSchoolId());

		// The dates for the school year, both semesters, both holidays and the class-up time are
		// copied unchanged. Only schoolName is derived, and it is empty when the school ID has no
		// record.
		return CalendarResponse.builder()

				//校历配置ID
				.id(eduSchoolCalendar.getId())
				//学校ID
				.schoolId(eduSchoolCalendar.getSchoolId())
				//学校Name
				.schoolName(eduSchool==null?"":eduSchool.getName())
				//学年开始
				.schoolYearStart(eduSchoolCalendar.getSchoolYearStart())
				//学年结束
				.schoolYearEnd(eduSchoolCalendar.getSchoolYearEnd())
				//上学期开始
				.lastSemesterStart(eduSchoolCalendar.getLastSemesterStart())
				//上学期结束
				.lastSemesterEnd(eduSchoolCalendar.getLastSemesterEnd())
				//下学期开始
				.nextSemesterStart(eduSchoolCalendar.getNextSemesterStart())
				//下学期结束
				.nextSemesterEnd(eduSchoolCalendar.getNextSemesterEnd())
				//寒假开始
				.winterStart(eduSchoolCalendar.getWinterStart())
				//寒假结束
				.winterEnd(eduSchoolCalendar.getWinterEnd())
				//暑假开始
				.summerStart(eduSchoolCalendar.getSummerStart())
				//暑假结束
				.summerEnd(eduSchoolCalendar.getSummerEnd())
				//班级升级时间
				.classUpTime(eduSchoolCalendar.getClassUpTime())
				//备注
				.description(eduSchoolCalendar.getDescription())

				// 是否逻辑删除
				.isDelete(eduSchoolCalendar.getIsDelete())
				// 创建时间
				.createTime(eduSchoolCalendar.getCreateTime())
				// 更新时间
				.updateTime(eduSchoolCalendar.getUpdateTime())
				.build();
	}


	/**
	 * The fallbacks here differ from the other converters. An organize whose parent ID finds no
	 * record gets parentName 无. rankName is empty only when the QYDJB table is absent; with the
	 * table present, an unknown rank code yields null.
	 */
	public static OrganizeResponse convertOrganize(EduOrganize organize) {
		// The table is fetched once into a local so that the null check and the lookup use the
		// same map.
		Map<String, String> baseCodeMap = convertUtil.iCacheManager.getBaseCodeCodeMap().get(BaseCodeEnum.QYDJB.name());
		EduOrganize parent = convertUtil.organizeService.getById(organize.getParentId());
		return OrganizeResponse.builder()
				.id(organize.getId())
				.name(organize.getName())
				.partnerId(organize.getPartnerId())
				.parentId(organize.getParentId())
				.parentName(null==parent?"无":parent.getName())
				.rankCode(organize.getRankCode())
				.rankName(null==baseCodeMap?"":baseCodeMap.get(organize.getRankCode()))
				.createTime(organize.getCreateTime())
				.updateTime(organize.getUpdateTime())
				.build();
	}

	/**
	 * Pure field copy with no service or cache access, so it does not depend on init having run.
	 */
	public static StudentResponse convertStudent(EduUser user) {
		return StudentResponse.builder()
				// ID
				.id(user.getId())
				//归属机构id
				.organizeId(user.getOrganizeId())
				//合作机构ID
				.partnerId(user.getPartnerId())
				//等级编码
				.rankCode(user.getRankCode())
				//所属学校ID
				.schoolId(user.getSchoolId())
				// 手机号码
				.mobile(user.getMobile())
				// 真实姓名
				.realName(user.getRealName())
				// 学籍号
				.studentNo(user.getStudentNo())
				//学号（学校编号）
				.studentSchoolNo(user.getStudentSchoolNo())
				//入学年份
				.joinYear(user.getJoinYear())
				// 账号状态
				.status(user.getStatus())
				// 创建时间
				.createTime(user.getCreateTime())
				// 更新时间
				.updateTime(user.getUpdateTime())
				.build();
	}

	/**
	 * Codes such as sex, nation, political status, title and course are passed through raw. No
	 * display names are resolved here, unlike in convertPageStaff.
	 */
	public static StaffResponse convertStaff(EduUser user) {
		//根据用户的学校ID获取学校的实体对象
		EduSchool eduSchool = convertUtil.eduSchoolService.getById(user.getSchoolId());
		return StaffResponse.builder()
				// ID
				.id(user.getId())
				//归属机构id
				.organizeId(user.getOrganizeId())
				//所属学校ID
				.schoolId(user.getSchoolId())
				// 用户名
				.username(user.getUsername())
				// 真实姓名
				.realName(user.getRealName())
				//真实姓名拼音
				.pyName(user.getPyName())
				// 英文姓名
				.enName(user.getEnName())
				// 手机号码
				.mobile(user.getMobile())
				// 电子邮箱
				.email(user.getEmail())
				//身份编号
				.periodCode(user.getPeriodCode())
				//性别编号
				.sexCode(user.getSexCode())
				//出生日期
				.birthday(user.getBirthday())
				//省
				.provinceCode(user.getProvinceCode())
				//市
				.cityCode(user.getCityCode())
				// 区，县
				.areaCode(user.getAreaCode())
				// 详细地址
				.address(user.getAddress())
				//血型
				.bloodType(user.getBloodType())
				//籍贯
				.nativeCode(user.getNativeCode())
				//民族
				.nationCode(user.getNationCode())
				//政治面貌
				.politicalCode(user.getPoliticalCode())
				//证件类型
				.certificateType(user.getCertificateType())
				//证件号码
				.certificateNo(user.getCertificateNo())
				//证件有效期
				.certificateValidityTime(user.getCertificateValidityTime())
				// 通信地址
				.postalAddress(user.getPostalAddress())
				//邮政编码
				.postalCode(user.getPostalCode())
				//在职状态
				.staffStatusCode(user.getStaffStatusCode())
				//职务
				.titleCode(user.getTitleCode())
				//任教学科
				.courseCode(user.getCourseCode())
				//头像地址
				.avatarUrl(user.getAvatarUrl())
				.build();
	}

	/**
	 * A user whose school doesn't resolve gets an empty schoolName. The ZWLB, XDXK and ZHZT tables
	 * are read unguarded and must be present in the cache.
	 */
	public static  StaffPageResponse convertPageStaff(EduUser user) {
		//根据用户的学校ID获取学校的实体对象
		EduSchool eduSchool = convertUtil.eduSchoolService.getById(user.getSchoolId());


		// Only the list-view columns are returned. titleName, courseName and statusName are looked
		// up from their tables by the user's title code, course code and status, and each is null
		// when its code is absent from the table.
		return StaffPageResponse.builder()

				// ID
				.id(user.getId())
				//用户名(工号)
				.username(user.getUsername())
				//真实姓名
				.realName(user.getRealName())
				//手机号码
				.mobile(user.getMobile())
				//学校id
				.schoolId(user.getSchoolId())
				//学校名称
				.schoolName(eduSchool==null?"":eduSchool.getName())
				//职务名称
				.titleName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.ZWLB.name()).get(user.getTitleCode()))
				//任教学科名称
				.courseName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.XDXK.name()).get(user.getCourseCode()))
				//账号状态名称
				.statusName(convertUtil.iCacheManager.getBaseCodeCodeMap()
						.get(BaseCodeEnum.ZHZT.name()).get(user.getStatus()))
				.build();
	}

	/**
	 * No lookups are made: schoolName is always the empty string while schoolId is copied, and the
	 * method does not depend on init.
	 */
	public static ParentResponse convertParent(EduUser user) {
		return ParentResponse.builder()
				// ID
				.id(user.getId())
				//归属机构id
				.organizeId(user.getOrganizeId())
				//合作机构ID
				.partnerId(user.getPartnerId())
				//等级编码
				.rankCode(user.getRankCode())
				// 用户名
				.username(user.getUsername())
				// 真实姓名
				.realName(user.getRealName())
				// 手机号码
				.mobile(user.getMobile())
				//所属学校ID
				.schoolId(user.getSchoolId())
				// 所属学校名称
				.schoolName("")
				// 账号状态
				.status(user.getStatus())
				// 创建时间
				.createTime(user.getCreateTime())
				// 更新时间
				.updateTime(user.getUpdateTime())
				.build();
	}

	/**
	 * Each link costs two user lookups and one cache read. A missing parent empties both parent
	 * fields, and a missing student empties studentName and studentNo. parentTypeName is empty
	 * only if the QZGX table is absent; otherwise an unknown relation code gives null.
	 */
	public static StudentParentResponse convertStudentParent(EduStudentParent studentParent) {
		EduUser parent = convertUtil.userService.getById(studentParent.getParentId());
		EduUser student = convertUtil.userService.getById(studentParent.getStudentId());
		Map<String, String> baseCodeMap = convertUtil.iCacheManager.getBaseCodeCodeMap().get(BaseCodeEnum.QZGX.name());
		return StudentParentResponse.builder()
				// ID
				.id(studentParent.getId())
				// 家长ID
				.parentId(studentParent.getParentId())
				// 学生ID
				.studentId(studentParent.getStudentId())
				// 家长姓名
				.parentName(parent==null?"":parent.getRealName())
				// 家长用户名
				.parentUsername(parent==null?"":parent.getUsername())
				// 学生姓名
				.studentName(student==null?"":student.getRealName())
				// 学生学籍号
				.studentNo(student==null?"":student.getStudentNo())
				// 亲子关系
				.parentType(studentParent.getParentType())
				// 亲子关系名称
				.parentTypeName(baseCodeMap==null?"":baseCodeMap.get(studentParent.getParentType()))
				.build();
	}

	/**
	 * The membership's departmentId is treated as a class ID. The response's classType holds the
	 * class type name from the BJLX table, not the code. It is empty when either the table or the
	 * class is missing, and that check also keeps getClassType from being called on a null class.
	 */
	public static StudentClassResponse convertStudentClass(EduUserDepartment userDepartment) {
		EduUser student = convertUtil.userService.getById(userDepartment.getUserId());
		EduClass clazz = convertUtil.classService.getById(userDepartment.getDepartmentId());
		Map<String, String> baseCodeMap = convertUtil.iCacheManager.getBaseCodeCodeMap().get(BaseCodeEnum.BJLX.name());
		return StudentClassResponse.builder()
				//ID
				.id(userDepartment.getId())
				//学生用户名
				.username(student==null?"":student.getUsername())
				//学生名
				.realName(student==null?"":student.getRealName())
				//班级名
				.className(clazz==null?"":clazz.getName())
				//班级类型名称
				.classType(baseCodeMap==null||clazz==null?"":baseCodeMap.get(clazz.getClassType()))
				.build();
	}

	/**
	 * The base-code map is read once and both tables are taken from it. userTypeName and
	 * statusName fall back to empty when their YHSF or ZHZT table is absent, and are null when the
	 * code is not in the table.
	 */
	public static AccountResponse convertAccount(EduUser user) {
		Map<String, Map<String, String>> baseCodeMap = convertUtil.iCacheManager.getBaseCodeCodeMap();
		Map<String, String> yhsfMap = baseCodeMap.get(BaseCodeEnum.YHSF.name());
		Map<String, String> zhztMap = baseCodeMap.get(BaseCodeEnum.ZHZT.name());
		return AccountResponse.builder()
				// 用户id
				.id(user.getId())
				// 合作机构ID
				.partnerId(user.getPartnerId())
				// 归属机构id
				.organizeId(user.getOrganizeId())
				// 等级编码
				.rankCode(user.getRankCode())
				// 用户身份代码
				.userType(user.getUserType())
				// 用户身份
				.userTypeName(yhsfMap==null?"":yhsfMap.get(user.getUserType()))
				// 用户名
				.username(user.getUsername())
				// 昵称
				.nickName(user.getNickname())
				// 电子邮箱
				.email(user.getEmail())
				// 账号状态
				.status(user.getStatus())
				// 状态
				.statusName(zhztMap==null?"":zhztMap.get(user.getStatus()))
				.build();
	}


}
