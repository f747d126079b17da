/*
 * Checks each call of the portal API against a local MockWebServer. Each check builds a client at
 * the server's /api/ path, queues one canned answer and runs the call synchronously. It then
 * checks the parsed body's type and item count, and takes the recorded request to compare its
 * method, path and body. call and assertSent hold that shared sequence, used here for
 * form-encoded, multipart, raw-body and GET calls.
 */
package com.solvonix.kvc.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvonix.kvc.ServerResponseForAddEvent;
import com.solvonix.kvc.model.eventhelper.EventActivitiesDropDownHelper;
import com.solvonix.kvc.model.filterstudenthelper.StudentsHelper;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;

import retrofit2.Call;

public class ApiInterfaceTest {
    /**
     * As a JUnit rule, the server starts before each test and shuts down after it, so its queues
     * of answers and requests start empty.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private ApiInterface api() {
        // The trailing slash is required, because Retrofit rejects a base URL without one and
        // resolves each relative endpoint path against it.
        return ApiClient.getClient(server.url("/api/").toString());
    }

    /** Runs the call against the answer given and returns the request the server saw. */
    private <T> RecordedRequest call(Call<T> call, String answer, Class<?> type, int count) throws Exception {
        // Each call queues its own answer just before it runs and takes its request right after.
        // Answers and requests therefore pair up in order.
        server.enqueue(new MockResponse().setBody(answer));
        T body = call.execute().body();
        // A List body is checked item by item, and any other body counts as one item. For example,
        // "[{},{}]" parsed as a list of helpers gives 2, while "paid: 100" stays a single String.
        List<?> items = body instanceof List ? (List<?>) body : Collections.singletonList(body);
        assertEquals(count, items.size());
        for (Object item : items) {
            // The class must match exactly, so each item must have been parsed into the declared
            // type.
            assertEquals(type, item.getClass());
        }
        return server.takeRequest();
    }

    private static void assertSent(RecordedRequest request, String method, String path, String body) {
        // Method and path are joined so that a failure shows both, and the path includes any query
        // string.
        assertEquals(method + " " + path, request.getMethod() + " " + request.getPath());
        // readUtf8 consumes the recorded body, so each request's body can be compared only once.
        assertEquals(body, request.getBody().readUtf8());
    }

    @Test
    public void formCallsSendTheirFieldsAndParseTheAnswers() throws Exception {
        // The form fields are URL-encoded in the order they are declared, which turns the comma in
        // "5,6" into %2C.
        RecordedRequest request = call(api().sendDataToServer("1", "hi", "a.jpg", "5,6"), "{}",
                ServerResponseForAddEvent.class, 1);
        assertSent(request, "POST", "/api/eventactivity-add",
                "class_filter=1&other_details=hi&images=a.jpg&student_list=5%2C6");
        // The add-event call must also send an Accept header of application/json.
        assertEquals("application/json", request.getHeader("Accept"));
        assertSent(call(api().getStudentList("1", "2", "3", "4", "5", "t"), "[{},{}]", StudentsHelper.class, 2),
                "POST", "/api/eventactivities-class-section",
                "class_id=1&section_id=2&faculty_id=3&course_id=4&level_id=5&token=t");
        // The same "[{},{}]" parses to two ServerResponseForAddEvent items here, so this call's
        // answer is declared as a list.
        assertSent(call(api().sendPostDataToServer("News", "t", "a.jpg"), "[{},{}]", ServerResponseForAddEvent.class, 2),
                "POST", "/api/hoi-message-post", "title=News&token=t&imagesList=a.jpg");
        // The scalars converter is added before Gson, so this text answer, which is not JSON,
        // comes back unparsed as one String.
        assertSent(call(api().getPaymentDetails("7", "t"), "paid: 100", String.class, 1),
                "POST", "/api/mobile-payment", "user_id=7&token=t");
    }

    @Test
    public void eventCallsSendPartsOrTheCallersBody() throws Exception {
        MediaType text = MediaType.parse("text/plain");
        // The part name and file name go into the part's Content-Disposition header, which is the
        // exact text the check below searches for.
        MultipartBody.Part image = MultipartBody.Part.createFormData("images[]", "a.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), "JPEG"));
        RecordedRequest request = call(api().createEventsAndActivities(RequestBody.create(text, "1"),
                RequestBody.create(text, "hi"), RequestBody.create(text, "5,6"), Collections.singletonList(image)),
                "[{},{}]", ServerResponseForAddEvent.class, 2);
        // A multipart body carries a generated boundary, so the check looks for each part's pieces
        // instead of comparing the whole body.
        assertEquals("/api/eventactivity-new-add", request.getPath());
        String parts = request.getBody().readUtf8();
        for (String part : new String[] {"name=\"class_filter\"", "name=\"other_details\"", "name=\"student_list\"",
                "name=\"images[]\"; filename=\"a.jpg\"", "image/jpeg", "JPEG"}) {
            assertTrue(part, parts.contains(part));
        }
        // The caller's RequestBody is sent as it stands, so the recorded body equals its text
        // exactly.
        assertSent(call(api().createEventsAndActivitiesBody(RequestBody.create(text, "own body")), "[{},{}]",
                ServerResponseForAddEvent.class, 2), "POST", "/api/eventactivity-new-add", "own body");
    }

    @Test
    public void getCallsRequestTheirPathsAndParseTheAnswers() throws Exception {
        // A GET sends an empty body, and the token travels as a query parameter.
        assertSent(call(api().loadDropDownData("t"), "[{},{}]", EventActivitiesDropDownHelper.class, 2),
                "GET", "/api/get-eventactivities-dropdown?token=t", "");
        // The slash in "a/b" reaches the path unencoded. The answer "[1, 2]" stays one String and
        // is not split into items.
        assertSent(call(api().loadGallaryDetails("a/b"), "[1, 2]", String.class, 1), "GET", "/api/a/b", "");
        // The caller passes only "x/", and the call itself adds 18 to make the path /api/x/18. The
        // JSON answer comes back as raw text.
        assertSent(call(api().loadPublicProfileData("x/"), "{\"id\": 18}", String.class, 1), "GET", "/api/x/18", "");
    }
}
