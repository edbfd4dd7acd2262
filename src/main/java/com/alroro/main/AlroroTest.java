/*
 * Runs three calls against a live server in sequence: posting a new user, posting a user that
 * carries ids, and querying users by first name with paging and sorting. Each call builds its
 * payload objects by hand and passes them to the Alroro entry points, printing any AlroroException
 * rather than rethrowing it.
 */
package com.alroro.main;

import com.alroro.data.AlroroResults;
import com.alroro.data.AlroroUser;
import com.alroro.data.filter.AlroroAnyType;
import com.alroro.data.filter.AlroroArgs;
import com.alroro.data.filter.AlroroFilterExpression;
import com.alroro.data.filter.AlroroFilterParams;
import com.alroro.data.filter.AlroroSubExpressions;
import com.alroro.util.AlroroException;

import java.util.Arrays;
import java.util.Objects;

public class AlroroTest {
    // The server's base address, set with -Dalroro.url.
    private static final String ALRORO_URL = System.getProperty("alroro.url", "http://203.0.113.10:8888");
    /**
     * Write calls post to the /DB path, while the query builds its own /XML_Query/User path from
     * the same base address.
     */
    private static final String ALRORO_DB_URL = ALRORO_URL + "/DB";
    private static final String ALRORO_USERNAME = "installer";
    private static final String ALRORO_PASSWORD = "PASSWORD_PLACEHOLDER";
    
    /**
     * Each test catches its own AlroroException, so a failure in one still lets the following
     * tests run.
     */
    public static void main(String[] args) {
        testNewUserWrite();
        testExistingUserUpdate();
        testUserQuery();
    }
    
    public static void testUserQuery() {
        AlroroFilterExpression expression = new AlroroFilterExpression();
        // Namespace declarations go only on the root expression; the nested PropertyExpression
        // below is sent without them.
        expression.setXmlnsXsd("http://www.w3.org/2001/XMLSchema");
        expression.setXmlnsXsi("http://www.w3.org/2001/XMLSchema-instance");
        expression.setType("AggregateExpression");
        expression.setOperatorType("And");
        
        AlroroFilterExpression propExpression = new AlroroFilterExpression();
        propExpression.setType("PropertyExpression");
        propExpression.setPropertyName("FirstName");
        propExpression.setOperatorType("AnyOf");
        
        AlroroAnyType anyType = new AlroroAnyType();
        anyType.setType("xsd:string");
        anyType.setValue("Jordan");
        
        // The tree built here is a root AggregateExpression, then SubExpressions holding one
        // PropertyExpression, whose Args hold one xsd:string value.
        AlroroArgs arguments = new AlroroArgs();
        arguments.setTypes(Arrays.asList(anyType));
        propExpression.setArgs(arguments);
        
        AlroroSubExpressions subExpressions = new AlroroSubExpressions();
        subExpressions.setFilterExpressions(Arrays.asList(propExpression));
        expression.setSubExpressions(subExpressions);
        
        // AlroroUtils.constructUrlQueryFromFilterParameters turns these parameters into the query
        // string appended after a question mark.
        AlroroFilterParams filterParams = new AlroroFilterParams(5, 1, "FirstName", AlroroFilterParams.SortDirection.DESCENDING);
        try {
            AlroroResults results = Alroro.performDatabaseQuery(ALRORO_URL + "/XML_Query/User", ALRORO_USERNAME, ALRORO_PASSWORD, filterParams, expression);
            // With no User elements in the reply the list stays null, so check it before iterating.
            if (Objects.nonNull(results.getUsers())) {
                for (AlroroUser user : results.getUsers()) {
                    System.out.println(user);
                }
            }
        } catch (AlroroException e) {
            e.printStackTrace();
        }
    }
    
    private static void testNewUserWrite() {
        AlroroUser user = new AlroroUser();
        user.setFirstName("Test name 24");
        user.setSecondName("Test name 24");
        user.setNotes("testing only 24");
        
        try {
            Alroro.performDatabaseWrite(ALRORO_DB_URL, ALRORO_USERNAME, ALRORO_PASSWORD, user, AlroroUser.class);
        } catch (AlroroException e) {
            e.printStackTrace();
        }
    }
    
    private static void testExistingUserUpdate() {
        AlroroUser user = new AlroroUser();
        // Unlike testNewUserWrite, this user carries the same id in both mmId fields before the
        // identical POST to /DB.
        user.setMmId("12345");
        user.setMmIdAttribute("12345");
        user.setFirstName("Test name 2456");
        user.setSecondName("Test name 2456");
        user.setNotes("testing only 2456");
        
        try {
            Alroro.performDatabaseWrite(ALRORO_DB_URL, ALRORO_USERNAME, ALRORO_PASSWORD, user, AlroroUser.class);
        } catch (AlroroException e) {
            e.printStackTrace();
        }
    }
}
