package com.aldaza.onepiece.talk;

/**
 * Type of the unused mAdapter fields of the pager screens; the pages come from PaiHangAdapter.
 */
public class TestFragmentAdapter {
}
