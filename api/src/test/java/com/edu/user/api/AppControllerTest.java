/*
 * End-to-end tests of the partner app endpoints: add, update, set and page. Each test seeds apps
 * through EduAppService, or link rows through the role and organize link services, then calls the
 * API with the logged-in admin's token. The tests check stored rows through getById and check JSON
 * fields of the responses. Ids restart at 1 in every test, so asserts can use ids such as 1L and
 * 3L directly.
 */
package com.edu.user.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.admin.model.common.enums.ReturnCodeEnum;
import com.edu.user.model.bo.EduApp;
import com.edu.user.model.bo.EduOrganizeApp;
import com.edu.user.model.bo.EduRoleApp;
import com.edu.user.model.service.EduAppService;
import com.edu.user.model.service.EduOrganizeAppService;
import com.edu.user.model.service.EduRoleAppService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class AppControllerTest extends ApiTestBase {

    private static final String URL = "/api/v1/partner/app";

    @Autowired
    private EduAppService appService;
    @Autowired
    private EduRoleAppService roleAppService;
    @Autowired
    private EduOrganizeAppService organizeAppService;

    /**
     * Seeds an app with fixed link, type WEB and status 02. Unlike the API add, this skips any
     * type detection and default status.
     */
    private Long app(String name, Long organizeId, Long partnerId) {
        return appService.add(EduApp.builder().name(name).organizeId(organizeId).partnerId(partnerId)
                .linkUrl("http://apps/a.html").type("WEB").status("02").build()).getId();
    }

    /**
     * Sends a PUT to /set and expects code 200. Failing cases call PUT directly with their own
     * expected code.
     */
    private void set(Map<String, List<Long>> request) throws Exception {
        call(MockMvcRequestBuilders.put(URL + "/set").contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(request))).andExpect(ok());
    }

    @Test
    void addTakesTheUsersPartnerAndTheTypeOfItsLink() throws Exception {
        // An empty linkUrl is rejected with RESTFUL_REQUEST_OBJECT_INVALID, so no row is stored
        // and the next add gets id 1.
        post(URL + "/add", Map.of("name", "空链接", "linkUrl", "")).andExpect(code(ReturnCodeEnum.RESTFUL_REQUEST_OBJECT_INVALID));
        post(URL + "/add", Map.of("name", "数学乐园", "linkUrl", "http://apps/math.APK")).andExpect(ok());
        EduApp stored = appService.getById(1L);
        assertThat(stored.getName()).isEqualTo("数学乐园");
        // Partner and organize are not in the request body; they come from the logged-in user.
        assertThat(stored.getPartnerId()).isEqualTo(PARTNER);
        assertThat(stored.getOrganizeId()).isEqualTo(orgId);
        // The API gives a new app status 01.
        assertThat(stored.getStatus()).isEqualTo("01");
        assertThat(stored.getType()).isEqualTo("ANDROID");
    }

    @Test
    void updateChangesTheGivenFieldsAndANewLinkTheType() throws Exception {
        Long id = app("旧名", orgId, PARTNER);
        // An update without linkUrl leaves the stored type WEB unchanged.
        post(URL + "/update", Map.of("id", id, "name", "新名")).andExpect(ok());
        assertThat(appService.getById(id).getType()).isEqualTo("WEB");
        // A new .exe link changes the type to WINDOWS, while the name set earlier stays.
        post(URL + "/update", Map.of("id", id, "linkUrl", "http://apps/setup.exe")).andExpect(ok());
        EduApp changed = appService.getById(id);
        assertThat(changed.getName()).isEqualTo("新名");
        assertThat(changed.getType()).isEqualTo("WINDOWS");
    }

    @Test
    void setPutsAppsOnAndOffAndDeletesOnlyUnlinkedOnes() throws Exception {
        Long on = app("上架", orgId, PARTNER);
        Long off = app("下架", orgId, PARTNER);
        set(Map.of("putOnList", List.of(on), "putOffList", List.of(off)));
        assertThat(appService.getById(on).getStatus()).isEqualTo("01");
        assertThat(appService.getById(off).getStatus()).isEqualTo("02");

        // A role link on app on blocks its deletion with APP_DELETE_ERROR_ROLE.
        roleAppService.add(EduRoleApp.builder().roleId(1L).appId(on).build());
        // An organize link on app off blocks its deletion with APP_DELETE_ERROR_ORGANIZE.
        organizeAppService.add(EduOrganizeApp.builder().organizeId(orgId).appId(off).build());
        call(MockMvcRequestBuilders.put(URL + "/set").contentType(MediaType.APPLICATION_JSON).content("{\"delList\":[" + on + "]}"))
                .andExpect(code(ReturnCodeEnum.APP_DELETE_ERROR_ROLE));
        call(MockMvcRequestBuilders.put(URL + "/set").contentType(MediaType.APPLICATION_JSON).content("{\"delList\":[" + off + "]}"))
                .andExpect(code(ReturnCodeEnum.APP_DELETE_ERROR_ORGANIZE));
        // The refused delete leaves the row visible.
        assertThat(appService.getById(off)).isNotNull();

        set(Map.of("delList", List.of(app("无关联", orgId, PARTNER))));
        assertThat(appService.getById(3L)).isNull();
    }

    @Test
    void pageShowsMatchingAppsOfThePartnerAndPublicWithNames() throws Exception {
        // Five apps are seeded, and the name filter 数学 keeps four of them. Of those, 数学他方 belongs
        // to partner 8, and 数学外部 sits under a second top-level organize. That leaves total 2: 数学乐园
        // (id 1, in a child organize) and 数学公共 (id 2, partner 0).
        Long child = organize(orgId, PARTNER);
        app("数学乐园", child, PARTNER);
        app("数学公共", orgId, 0L);
        app("语文天地", orgId, PARTNER);
        app("数学他方", orgId, 8L);
        app("数学外部", organize(0L, PARTNER), PARTNER);
        // Id-descending order puts 数学公共 first. The page maps type WEB to 网页应用 and status 02 to
        // 已下架.
        post(URL + "/page", Map.of("name", "数学")).andExpect(ok())
                .andExpect(jsonPath("$.data.pagination.total").value(2))
                .andExpect(jsonPath("$.data.data[0].name").value("数学公共"))
                .andExpect(jsonPath("$.data.data[1].name").value("数学乐园"))
                .andExpect(jsonPath("$.data.data[0].type").value("网页应用"))
                .andExpect(jsonPath("$.data.data[0].status").value("已下架"));
    }
}
