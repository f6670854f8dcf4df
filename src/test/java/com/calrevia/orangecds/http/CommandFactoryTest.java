/*
 * Checks that CommandFactory.fromJsonResponse turns a backend reply's JSON into a Response, with
 * its status, message, pageable block and data array, and that isSuccess holds only for status
 * 200.
 */
package com.calrevia.orangecds.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrevia.orangecds.model.Response;

import org.junit.Test;

public class CommandFactoryTest {

    @Test
    public void replyParsesAndOnly200IsSuccess() {
        Response ok = CommandFactory.fromJsonResponse(
                "{\"status\":200,\"message\":\"ok\",\"pageable\":{\"totalPages\":3,\"totalElements\":25},\"data\":[1]}", Response.class);
        assertTrue(ok.isSuccess());
        assertEquals("ok", ok.getMsg());
        assertEquals(3, ok.getPageable().getTotalPages());
        assertEquals(1, ok.getData().getAsJsonArray().size());

        // Status 201 still parses into a full Response: the status alone decides isSuccess, and
        // the message stays readable for display.
        Response refused = CommandFactory.fromJsonResponse("{\"status\":201,\"message\":\"token expired\"}", Response.class);
        assertFalse(refused.isSuccess());
        assertEquals("token expired", refused.getMsg());
    }
}
