-- edu_user tables; applied at every start (spring.sql.init), so each statement must be repeatable.
CREATE TABLE IF NOT EXISTS edu_organize (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    partner_id BIGINT NOT NULL DEFAULT 0,
    parent_id BIGINT NOT NULL DEFAULT 0,
    rank_code VARCHAR(16),
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    partner_id BIGINT,
    organize_id BIGINT,
    rank_code VARCHAR(16),
    school_id BIGINT,
    user_type VARCHAR(8),
    username VARCHAR(64),
    password VARCHAR(256),
    nickname VARCHAR(64),
    real_name VARCHAR(64),
    py_name VARCHAR(128),
    en_name VARCHAR(128),
    mobile VARCHAR(32),
    email VARCHAR(128),
    period_code VARCHAR(16),
    sex_code VARCHAR(16),
    birthday DATE,
    province_code INT,
    city_code INT,
    area_code INT,
    address VARCHAR(256),
    blood_type VARCHAR(16),
    native_code VARCHAR(16),
    nation_code VARCHAR(16),
    political_code VARCHAR(16),
    certificate_type VARCHAR(16),
    certificate_no VARCHAR(64),
    certificate_validity_time DATE,
    postal_address VARCHAR(256),
    postal_code VARCHAR(16),
    staff_status_code VARCHAR(16),
    title_code VARCHAR(16),
    course_code VARCHAR(16),
    avatar_url VARCHAR(512),
    student_no VARCHAR(64),
    student_school_no VARCHAR(64),
    join_year VARCHAR(8),
    student_status_code VARCHAR(16),
    status VARCHAR(16) NOT NULL DEFAULT '01',
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_username (username)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_school (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organize_id BIGINT,
    partner_id BIGINT,
    rank_code VARCHAR(16),
    code VARCHAR(64),
    name VARCHAR(128),
    en_name VARCHAR(256),
    province_code INT,
    city_code INT,
    area_code INT,
    postal_address VARCHAR(256),
    postal_code VARCHAR(16),
    build_school_time VARCHAR(32),
    school_day VARCHAR(32),
    education_type VARCHAR(16),
    education_system VARCHAR(16),
    school_creater VARCHAR(128),
    legal_person VARCHAR(64),
    legal_person_no VARCHAR(64),
    principal_no VARCHAR(64),
    principal_name VARCHAR(64),
    party_leader_no VARCHAR(64),
    school_organization_code VARCHAR(64),
    contact_info VARCHAR(64),
    fax_no VARCHAR(64),
    email VARCHAR(128),
    home_url VARCHAR(256),
    history_evolution TEXT,
    school_img_url VARCHAR(512),
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_grade (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organize_id BIGINT,
    partner_id BIGINT,
    rank_code VARCHAR(16),
    school_id BIGINT,
    grade_code VARCHAR(32),
    grade_name VARCHAR(64),
    custom_name VARCHAR(64),
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

-- A class name is unique within its grade: a second one is refused with CLASS_NAME_EXIST.
CREATE TABLE IF NOT EXISTS edu_class (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organize_id BIGINT,
    partner_id BIGINT,
    rank_code VARCHAR(16),
    school_id BIGINT,
    grade_id BIGINT,
    name VARCHAR(64),
    class_type VARCHAR(16),
    class_state VARCHAR(16),
    education_system VARCHAR(16),
    enter_year INT,
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_grade_name (grade_id, name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_school_calendar (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    school_id BIGINT,
    school_year_start DATE,
    school_year_end DATE,
    last_semester_start DATE,
    last_semester_end DATE,
    next_semester_start DATE,
    next_semester_end DATE,
    winter_start DATE,
    winter_end DATE,
    summer_start DATE,
    summer_end DATE,
    class_up_time DATE,
    description VARCHAR(512),
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_user_department (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    department_id BIGINT,
    user_type VARCHAR(8),
    department_type VARCHAR(16),
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_app (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    partner_id BIGINT,
    organize_id BIGINT,
    name VARCHAR(128),
    link_url VARCHAR(512),
    type VARCHAR(16),
    status VARCHAR(8),
    is_delete CHAR(1) NOT NULL DEFAULT 'N',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_role_app (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    role_id BIGINT,
    app_id BIGINT,
    is_delete CHAR(1) NOT NULL DEFAULT 'N'
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS edu_organize_app (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organize_id BIGINT,
    app_id BIGINT,
    is_delete CHAR(1) NOT NULL DEFAULT 'N'
) DEFAULT CHARSET = utf8mb4;
