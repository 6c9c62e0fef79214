package com.cynelix.domain;

/**
 * One zone type. The list screen draws one row per zone type, from the zone images, and reads
 * no member.
 */
public class ZoneTypeBean {
}
