/*
 * Runs each library job end to end against AlroroServer, a local HTTP server that a @Before method
 * starts on a free loopback port and the @After method stops, so every test begins with an empty
 * store and IDs counted from 1. Writes post a user to /DB and read back an AlroroDBWrite. Queries
 * post an optional FilterExpression to /XML_Query/User, with paging and sorting in the query
 * string, and read back users. The static helpers build users, refs and a FirstName AnyOf filter,
 * and compare the results.
 */
package com.alroro.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alroro.data.AlroroCard;
import com.alroro.data.AlroroCardType;
import com.alroro.data.AlroroCards;
import com.alroro.data.AlroroDBWrite;
import com.alroro.data.AlroroPermissions;
import com.alroro.data.AlroroRef;
import com.alroro.data.AlroroSite;
import com.alroro.data.AlroroUser;
import com.alroro.data.AlroroUserPermission;
import com.alroro.data.AlroroWhat;
import com.alroro.data.filter.AlroroAnyType;
import com.alroro.data.filter.AlroroArgs;
import com.alroro.data.filter.AlroroFilterExpression;
import com.alroro.data.filter.AlroroFilterParams;
import com.alroro.data.filter.AlroroSubExpressions;
import com.alroro.stub.AlroroServer;
import com.alroro.util.AlroroException;
import com.alroro.util.AlroroUtils;
import com.sun.net.httpserver.HttpServer;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job through the library, against the stand-in server in stubs/, started anew for each test.
 */
public class AlroroJobsTest {
    private static final String USERNAME = "installer";
    private static final String PASSWORD = "secret";

    private HttpServer server;
    private String url;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port. The same username and password go to every
        // library call, and the server answers 401 to any other pair.
        server = AlroroServer.start(0, USERNAME, PASSWORD);
        // The URL is built from the port actually bound, and each call appends /DB or
        // /XML_Query/User to it.
        url = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void stopStandIn() {
        // Stopping with no delay after each test, and starting a fresh server in the next one,
        // keeps stored users from carrying over between tests.
        server.stop(0);
    }

    @Test
    public void createdUserGetsAnIdAndIsFound() throws Exception {
        // A non-ASCII name: the pom runs the tests with a default charset that is not UTF-8.
        AlroroDBWrite saved = Alroro.performDatabaseWrite(url + "/DB", USERNAME, PASSWORD,
                user(null, "Zoë", "Lovelace", "front desk"), AlroroUser.class);
        // Both ID fields of the posted user were null, so the server chose the ID.
        assertNotNull(saved.getSavedObjectId());

        // Null filter params send no paging or sorting, so the single match comes back unpaged.
        List<AlroroUser> users = Alroro.performDatabaseQuery(url + "/XML_Query/User", USERNAME, PASSWORD, null,
                firstNameAnyOf("Zoë")).getUsers();
        assertEquals(1, users.size());
        // The read-back user must hold the assigned ID both as the ID attribute and as the ID
        // element.
        assertUser(users.get(0), saved.getSavedObjectId(), "Zoë", "Lovelace", "front desk");
    }

    @Test
    public void updateChangesFieldsAndKeepsTheId() throws Exception {
        String id = Alroro.performDatabaseWrite(url + "/DB", USERNAME, PASSWORD,
                user(null, "Ada", "Lovelace", "front desk"), AlroroUser.class).getSavedObjectId();
        // The first write's ID is given in both ID places, so this updates the stored user instead
        // of adding one, and the reply repeats that ID.
        AlroroDBWrite saved = Alroro.performDatabaseWrite(url + "/DB", USERNAME, PASSWORD,
                user(id, "Grace", "Hopper", "back office"), AlroroUser.class);
        assertEquals(id, saved.getSavedObjectId());

        // No filter expression: the query has no body and returns every user.
        List<AlroroUser> users = Alroro.performDatabaseQuery(url + "/XML_Query/User", USERNAME, PASSWORD, null, null)
                .getUsers();
        // Exactly one user shows that the update replaced fields in place instead of adding an
        // object.
        assertEquals(1, users.size());
        assertUser(users.get(0), id, "Grace", "Hopper", "back office");
    }

    @Test
    public void queryFiltersSortsAndPagesUsersWithTheirCardsAndPermissions() throws Exception {
        // Only Avery gets a card and a permission. Their nested elements and their date and
        // boolean values are checked on the one page that returns Avery.
        AlroroUser avery = user(null, "Jordan", "Avery", null);
        AlroroCard card = new AlroroCard();
        card.setId("c1");
        card.setCreationDate(LocalDateTime.of(2026, 12, 16, 9, 30));
        card.setManagedByActiveDirectory(false);
        card.setSite(new AlroroSite());
        card.getSite().setRef(ref("3"));
        card.setCardType(new AlroroCardType());
        card.getCardType().setRef(ref("5"));
        avery.setCards(new AlroroCards());
        avery.getCards().setCards(Arrays.asList(card));
        AlroroUserPermission permission = new AlroroUserPermission();
        permission.setDeny(false);
        permission.setGrantAccess(true);
        permission.setExpiryDateTime(LocalDateTime.of(2027, 1, 31, 18, 0));
        permission.setWhat(new AlroroWhat());
        permission.getWhat().setRef(ref("9"));
        avery.setPermissions(new AlroroPermissions());
        avery.getPermissions().setUserPermissions(Arrays.asList(permission));
        // Of the four users, the Jordan-or-Casey filter matches Avery, Brooks and Carter, and
        // leaves out Drake.
        for (AlroroUser user : Arrays.asList(avery, user(null, "Casey", "Brooks", null),
                user(null, "Jordan", "Carter", null), user(null, "Morgan", "Drake", null))) {
            Alroro.performDatabaseWrite(url + "/DB", USERNAME, PASSWORD, user, AlroroUser.class);
        }

        // Sorted by SecondName descending, the matches are Carter, Brooks, Avery. With two per
        // page, page 1 skips none and takes Carter and Brooks.
        assertEquals(Arrays.asList("Carter", "Brooks"), secondNames(query(1)));
        // Page 2 skips (2 - 1) * 2 = 2 matches, which leaves only Avery.
        List<AlroroUser> lastPage = query(2);
        assertEquals(Arrays.asList("Avery"), secondNames(lastPage));
        AlroroCard readCard = lastPage.get(0).getCards().getCards().get(0);
        // Equal values after the round trip show that dates and booleans are written and read back
        // in one format.
        assertEquals(LocalDateTime.of(2026, 12, 16, 9, 30), readCard.getCreationDate());
        assertEquals(Boolean.FALSE, readCard.getManagedByActiveDirectory());
        assertEquals("3", readCard.getSite().getRef().getId());
        assertEquals("5", readCard.getCardType().getRef().getId());
        AlroroUserPermission readPermission = lastPage.get(0).getPermissions().getUserPermissions().get(0);
        assertEquals(Boolean.FALSE, readPermission.getDeny());
        assertEquals(Boolean.TRUE, readPermission.getGrantAccess());
        assertEquals(LocalDateTime.of(2027, 1, 31, 18, 0), readPermission.getExpiryDateTime());
        assertEquals("9", readPermission.getWhat().getRef().getId());
    }

    @Test
    public void rawReplyIsTheServersXmlText() throws Exception {
        // Asking for String.class as the reply type gives the body as text instead of an
        // unmarshalled object.
        String reply = AlroroUtils.makeXmlRequestAndReadResponse(url + "/DB", "POST", USERNAME, PASSWORD,
                user(null, "Ada", "Lovelace", null), AlroroUser.class, String.class);
        // The reply is the assertion message, so a failure shows it. The ID is 1 because this
        // test's server starts with an empty store.
        assertTrue(reply, reply.startsWith("<DBWrite ") && reply.contains("SavedObjectID=\"1\""));
    }

    @Test
    public void failuresEndInAlroroException() {
        // A refused password, and a reply whose root element does not map to the reply type.
        assertThrows(AlroroException.class, () -> Alroro.performDatabaseWrite(url + "/DB", USERNAME, "wrong",
                user(null, "Ada", null, null), AlroroUser.class));
        // On the query path the posted User is read as a filter. With no xsi:type and no
        // OperatorType the server answers 400, and the call must still end in AlroroException.
        assertThrows(AlroroException.class, () -> Alroro.performDatabaseWrite(url + "/XML_Query/User", USERNAME,
                PASSWORD, user(null, "Ada", null, null), AlroroUser.class));
    }

    /**
     * Jordan or Casey by FirstName, sorted by SecondName descending, two to a page.
     */
    private List<AlroroUser> query(int page) throws AlroroException {
        // Two per page at the given page, sorted by SecondName descending. These values go into
        // the URL, not the body.
        AlroroFilterParams filterParams = new AlroroFilterParams(2, page, "SecondName",
                AlroroFilterParams.SortDirection.DESCENDING);
        return Alroro.performDatabaseQuery(url + "/XML_Query/User", USERNAME, PASSWORD, filterParams,
                firstNameAnyOf("Jordan", "Casey")).getUsers();
    }

    /**
     * An And that holds one FirstName AnyOf expression, built as AlroroTest.testUserQuery builds it.
     */
    private static AlroroFilterExpression firstNameAnyOf(String... names) {
        // Each name becomes an xsd:string argument. The server accepts an argument only when its
        // xsd prefix resolves to the XML Schema namespace, which the outer expression declares.
        List<AlroroAnyType> values = new ArrayList<>();
        for (String name : names) {
            AlroroAnyType value = new AlroroAnyType();
            value.setType("xsd:string");
            value.setValue(name);
            values.add(value);
        }
        // The inner expression sets no namespace declarations, so its xsi:type and the xsd
        // prefixes of its arguments rely on those of the enclosing And.
        AlroroFilterExpression propExpression = new AlroroFilterExpression();
        propExpression.setType("PropertyExpression");
        propExpression.setPropertyName("FirstName");
        propExpression.setOperatorType("AnyOf");
        propExpression.setArgs(new AlroroArgs());
        propExpression.getArgs().setTypes(values);
        AlroroFilterExpression expression = new AlroroFilterExpression();
        expression.setXmlnsXsd("http://www.w3.org/2001/XMLSchema");
        expression.setXmlnsXsi("http://www.w3.org/2001/XMLSchema-instance");
        expression.setType("AggregateExpression");
        expression.setOperatorType("And");
        expression.setSubExpressions(new AlroroSubExpressions());
        expression.getSubExpressions().setFilterExpressions(Arrays.asList(propExpression));
        return expression;
    }

    private static AlroroUser user(String id, String firstName, String secondName, String notes) {
        AlroroUser user = new AlroroUser();
        // The same value goes in both ID places: null for a new user, so neither is written, or an
        // existing ID for an update.
        user.setMmId(id);
        user.setMmIdAttribute(id);
        user.setFirstName(firstName);
        user.setSecondName(secondName);
        user.setNotes(notes);
        return user;
    }

    private static AlroroRef ref(String id) {
        AlroroRef ref = new AlroroRef();
        ref.setId(id);
        return ref;
    }

    private static void assertUser(AlroroUser user, String id, String firstName, String secondName, String notes) {
        // Comparing two lists gives one failure message that shows all five fields at once.
        assertEquals(Arrays.asList(id, id, firstName, secondName, notes), Arrays.asList(user.getMmIdAttribute(),
                user.getMmId(), user.getFirstName(), user.getSecondName(), user.getNotes()));
    }

    private static List<String> secondNames(List<AlroroUser> users) {
        List<String> names = new ArrayList<>();
        for (AlroroUser user : users) {
            // The names keep the query's order, so the assertions also check the sorting.
            names.add(user.getSecondName());
        }
        return names;
    }
}
