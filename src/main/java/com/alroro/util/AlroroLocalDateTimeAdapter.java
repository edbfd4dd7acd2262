package com.alroro.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class AlroroLocalDateTimeAdapter extends XmlAdapter<String, LocalDateTime> {
    @Override
    public LocalDateTime unmarshal(String dateString) throws Exception {
        // ISO-8601 local date-time text, such as 2026-12-16T09:30:00. Null stays null.
        return Objects.isNull(dateString) ? null : LocalDateTime.parse(dateString);
    }
    
    @Override
    public String marshal(LocalDateTime date) throws Exception {
        // The formatter always writes the seconds, even when they are zero.
        return Objects.isNull(date) ? null : DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(date);
    }
}
