/*
 * Form fragment that edits a resource's name and description, plus a link for type 12, then hands
 * them back to the host activity as its result. initView binds the inputs that initData fills from
 * the arguments, so initView has to run first. doSubmit validates the inputs and finishes the
 * activity with them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prilemex.teach.R;

public class CourseResourceAddFragment extends BaseFragment2 implements Submittable {

  public int type;
  public String name;
  public String desc;
  public String link;
  public String nameHint;
  public String descHint;

  public EditText nameInput;
  public EditText descInput;
  public EditText linkInput;

  public LinearLayout linkLayout;

  @Override public void doSubmit() {

    name = nameInput.getText()
        .toString();
    desc = descInput.getText()
        .toString();
    link = linkInput.getText()
        .toString();

    if (TextUtils.isEmpty(name)) {
      ToastUtil.show(getContext(), "名称不得为空");
      return;
    }

    // The link is required only when its row is shown, which initData does only for type 12.
    // Otherwise an empty link is still sent.
    if (TextUtils.isEmpty(link) && linkLayout.getVisibility() == View.VISIBLE) {
      ToastUtil.show(getContext(), "链接不得为空");
      return;
    }

    // Results are written onto the activity's own launching intent, which is returned with
    // RESULT_OK before the activity closes.
    Intent intent = getActivity().getIntent();
    intent.putExtra("name", name);
    intent.putExtra("desc", desc);
    intent.putExtra("link", link);
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  @Override public void initData() {

    type = 0;
    name = "";
    desc = "";
    nameHint = "";
    descHint = "";

    // Missing arguments leave every field at its empty default.
    Bundle arg = getArguments();
    if (arg != null) {
      type = arg.getInt("type", 0);
      name = arg.getString("name", "");
      desc = arg.getString("desc", "");
      nameHint = arg.getString("name_hint", "");
      descHint = arg.getString("desc_hint", "");
    }
    nameInput.setText(name);
    descInput.setText(desc);
    nameInput.setHint(nameHint);
    descInput.setHint(descHint);

    linkLayout.setVisibility(View.GONE);
    if (type == 12) {
      linkLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void initView(View view) {
    nameInput = view.findViewById(R.id.et_name);
    descInput = view.findViewById(R.id.et_desc);
    linkInput = view.findViewById(R.id.et_link);

    linkLayout = view.findViewById(R.id.ll_link);
  }

  @Override public int getLayoutResId() {
    return R.layout.teach_fragment_course_add_resource_ext_layout;
  }
}
