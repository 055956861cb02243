package unnamed;

import java.util.ArrayList;

/**
 * The QR code page's tabs: one QrCodeFragment for each kind of code, which it picks by its tab's
 * name from the addresses the screen was handed (teacher, student, myClass) or, without them, from
 * the group's info.
 */
public class NewQrcodeFragment extends BaseTabFragment {

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> tabs = new ArrayList<>();
        for (String kind : new String[]{QrCodeFragment.TEACHER_JOIN_TYPE, QrCodeFragment.STUDENT_JOIN_TYPE, QrCodeFragment.CLASS_QR_TYPE}) {
            tabs.add(new String[]{kind, QrCodeFragment.class.getName()});
        }
        return tabs;
    }
}
