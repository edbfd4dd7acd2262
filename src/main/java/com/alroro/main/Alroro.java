package com.alroro.main;

import com.alroro.data.AlroroDBWrite;
import com.alroro.data.AlroroResults;
import com.alroro.data.filter.AlroroFilterExpression;
import com.alroro.data.filter.AlroroFilterParams;
import com.alroro.util.AlroroException;
import com.alroro.util.AlroroUtils;

import java.util.Objects;

public class Alroro {
    public static AlroroResults performDatabaseQuery(String url, String username, String password,
            AlroroFilterParams filterParams, AlroroFilterExpression filterExpression) throws AlroroException {
        // Paging and sorting go in the URL query string, while the filter expression goes in the
        // POST body.
        String finalUrl = Objects.nonNull(filterParams) ? url + "?"
                + AlroroUtils.constructUrlQueryFromFilterParameters(filterParams) : url;
        return AlroroUtils.makeXmlRequestAndReadResponse(finalUrl, "POST", username, password, filterExpression, AlroroFilterExpression.class, AlroroResults.class);
    }
    
    /**
     * The object is posted as the XML body, and the reply is read as AlroroDBWrite. objectClass
     * must describe the object's type so it can be marshalled.
     */
    public static <T> AlroroDBWrite performDatabaseWrite(String url, String username, String password, T object, Class<T> objectClass) throws AlroroException {
        return AlroroUtils.makeXmlRequestAndReadResponse(url, "POST", username, password, object, objectClass, AlroroDBWrite.class);
    }
}
