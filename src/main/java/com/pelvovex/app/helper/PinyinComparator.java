package com.pelvovex.app.helper;

import com.pelvovex.app.bean.space.ContactBO;

import java.util.Comparator;

/**
 * Orders contacts by their index letter A-Z, with the "#" group (names that don't start with a
 * letter) last.
 */
public class PinyinComparator implements Comparator<ContactBO> {

    @Override
    public int compare(ContactBO o1, ContactBO o2) {
        String l1 = o1.getLetters();
        String l2 = o2.getLetters();
        if ("#".equals(l1) && !"#".equals(l2)) {
            return 1;
        } else if (!"#".equals(l1) && "#".equals(l2)) {
            return -1;
        }
        return l1.compareTo(l2);
    }
}
