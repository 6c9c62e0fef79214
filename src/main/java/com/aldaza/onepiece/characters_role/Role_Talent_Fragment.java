/*
 * Shows a character's talent points, lets the player raise or lower each stat locally, and sends
 * the edited values to the server. When the activity is created, the views are bound and
 * LoginAsyncTask fetches the talent record. A successful reply goes through setViews, which stores
 * it in the shared talent field and enables the save button. Each click then edits that same
 * object in place and redraws it. The save button starts UpdateTalentAsyncTask with the six stat
 * values.
 */
package com.aldaza.onepiece.characters_role;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aldaza.onepiece.api.TalentDao;
import com.aldaza.onepiece.config.AppsConfig;
import com.aldaza.onepiece.rpc.RpcUtils;
import com.aldaza.onepiece.utils.WebDBHelper;
import com.soltetix.onepiece.R;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.TalentRpcSerializable;

/**
 * 人物界面的天赋
 * 
 */
public class Role_Talent_Fragment extends Fragment implements View.OnClickListener {

	/**
	 * Talent record from the last successful load; it is null until then, and onClick ignores
	 * every click while it stays null.
	 */
	private TalentRpcSerializable talent;
	/**
	 * Time in milliseconds of the last click on the save button, whether accepted or rejected; it
	 * starts at 0, so the first save always passes the two-second check.
	 */
	private long time = 0;
	/**
	 * Save button; it is disabled until a record is shown and again while an update request is
	 * running.
	 */
	public Button updatetalebt;
	// 天赋展示的textview
	public TextView role_talent_physical_attack_point,
			role_talent_magic_attack_point, role_talent_physical_defense_point,
			role_talent_magic_defedse_point, role_talent_life_point,
			role_talent_magic_point, left_talent_point,
			role_talent_point_instruction, all_talent_point;
	// 加点减点按钮
	public Button physical_attack_jia, physical_attack_jian,
			physical_defense_jia, physical_defense_jian, magic_attack_jia,
			magic_attack_jian, magic_defedse_jia, magic_defedse_jian, hp_jia,
			hp_jian, mp_jia, mp_jian;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here rather than in onCreateView, because getView() only returns the
		// layout after onCreateView has returned it.
		findViews();
		// 查看天赋
		new LoginAsyncTask(getActivity()).execute();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.ui_role_talent, container, false);

	}

	private void findViews() {
		View view = getView();
		role_talent_physical_attack_point = (TextView) view
				.findViewById(R.id.role_talent_physical_attack_point);
		role_talent_magic_attack_point = (TextView) view
				.findViewById(R.id.role_talent_magic_attack_point);
		role_talent_physical_defense_point = (TextView) view
				.findViewById(R.id.role_talent_physical_defense_point);
		role_talent_magic_defedse_point = (TextView) view
				.findViewById(R.id.role_talent_magic_defedse_point);
		role_talent_life_point = (TextView) view
				.findViewById(R.id.role_talent_life_point);
		role_talent_magic_point = (TextView) view
				.findViewById(R.id.role_talent_magic_point);
		left_talent_point = (TextView) view.findViewById(R.id.left_talent_point);
		role_talent_point_instruction = (TextView) view
				.findViewById(R.id.role_talent_point_instruction);
		all_talent_point = (TextView) view.findViewById(R.id.all_talent_point);

		physical_attack_jia = (Button) view.findViewById(R.id.physical_attack_jia);
		physical_attack_jian = (Button) view
				.findViewById(R.id.physical_attack_jian);
		physical_defense_jia = (Button) view
				.findViewById(R.id.physical_defense_jia);
		physical_defense_jian = (Button) view
				.findViewById(R.id.physical_defense_jian);
		magic_attack_jia = (Button) view.findViewById(R.id.magic_attack_jia);
		magic_attack_jian = (Button) view.findViewById(R.id.magic_attack_jian);
		magic_defedse_jia = (Button) view.findViewById(R.id.magic_defedse_jia);
		magic_defedse_jian = (Button) view.findViewById(R.id.magic_defedse_jian);
		hp_jia = (Button) view.findViewById(R.id.hp_jia);
		hp_jian = (Button) view.findViewById(R.id.hp_jian);
		mp_jia = (Button) view.findViewById(R.id.mp_jia);
		mp_jian = (Button) view.findViewById(R.id.mp_jian);
		updatetalebt = (Button) view.findViewById(R.id.updatetalebt);

		physical_attack_jia.setOnClickListener(this);
		physical_attack_jian.setOnClickListener(this);
		physical_defense_jia.setOnClickListener(this);
		physical_defense_jian.setOnClickListener(this);
		magic_attack_jia.setOnClickListener(this);
		magic_attack_jian.setOnClickListener(this);
		magic_defedse_jia.setOnClickListener(this);
		magic_defedse_jian.setOnClickListener(this);
		hp_jia.setOnClickListener(this);
		hp_jian.setOnClickListener(this);
		mp_jia.setOnClickListener(this);
		mp_jian.setOnClickListener(this);
		updatetalebt.setOnClickListener(this);

		// Stays disabled until setViews shows a loaded record, so no update can be sent before
		// data exists.
		updatetalebt.setEnabled(false);
	}

	private void setViews(TalentRpcSerializable result) {

		updatetalebt.setEnabled(true);
		// Keeps the displayed object as the one onClick edits, so later changes build on it.
		talent = result;
		role_talent_physical_attack_point.setText("天赋物理攻击："
				+ result.getPhysics_attack());
		role_talent_magic_attack_point.setText("天赋魔法攻击："
				+ result.getMagica_attack());
		role_talent_physical_defense_point.setText("天赋物理防御："
				+ result.getPhysics_defense());
		role_talent_magic_defedse_point.setText("天赋魔法防御："
				+ result.getMagica_defense());
		role_talent_life_point.setText("天赋生命值：" + result.getHp());
		role_talent_magic_point.setText("天赋魔法值：" + result.getMp());
		// Remaining points are total minus used; for example, a total of 20 with 12 used shows 8.
		left_talent_point.setText((talent.getAlltalent() - talent.getcurtalent())
				+ "");
		all_talent_point.setText("总天赋点数：" + talent.getAlltalent());

	}

	class LoginAsyncTask extends AsyncTask<String, String, TalentRpcSerializable> {
		private Context context;

		LoginAsyncTask(Context context) {
			this.context = context;
		}

		/**
		 * Returns null when the device is offline; onPostExecute then does nothing, so talent
		 * stays null and the save button stays disabled.
		 */
		@Override
		protected TalentRpcSerializable doInBackground(String... params) {
			TalentRpcSerializable result = null;
			boolean online = new WebDBHelper().isonline(context);
			if (online) {
				TalentDao dao = RpcUtils.getTalentDao();
				result = dao.find_By_GUID(AppsConfig.appid, AppsConfig.GUID,
						AppsConfig.userid);
			}
			return result;
		}

		@Override
		protected void onPostExecute(TalentRpcSerializable result) {
			super.onPostExecute(result);

			if (result != null) {
				// Code 0 fills the views and code 1 shows an error toast; any other code is
				// silently ignored.
				if (result.getCodes() == 0) {

					setViews(result);

				} else if (result.getCodes() == 1) {
					Toast.makeText(context, "发送的数据异常",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	class UpdateTalentAsyncTask extends AsyncTask<Integer, String, RpcSerializable> {
		private Context context;

		UpdateTalentAsyncTask(Context context) {
			this.context = context;
		}

		@Override
		protected RpcSerializable doInBackground(Integer... params) {
			RpcSerializable result = null;
			boolean online = new WebDBHelper().isonline(context);
			if (online) {
				TalentDao dao = RpcUtils.getTalentDao();
				// The six integers must arrive in the order onClick passes them: magic attack,
				// physical attack, physical defense, magic defense, hp, mp.
				result = dao.updateTalent(AppsConfig.appid, AppsConfig.GUID,
						AppsConfig.userid, params[0], params[1], params[2],
						params[3], params[4], params[5]);
			}
			return result;
		}

		@Override
		protected void onPostExecute(RpcSerializable results) {
			super.onPostExecute(results);
			if (results != null) {
				if (results.getCodes() == 0) {
					Toast.makeText(context, "亲，更新天赋成功！",
							Toast.LENGTH_SHORT).show();
				} else if (results.getCodes() == 1) {
					Toast.makeText(context, "发送的数据异常",
							Toast.LENGTH_SHORT).show();
				}
			}

			// Re-enabled whatever the outcome, including a null result when offline, so the player
			// can try again.
			updatetalebt.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {

		// 天赋尚未加载
		if (talent == null) {
			return;
		}

		// Raising is allowed only while total points exceed used points; this block redraws on any
		// click that reaches it, not only on the add buttons.
		if (talent.getAlltalent() > talent.getcurtalent()) {
			// 加点
			if (v.getId() == R.id.magic_attack_jia) {
				talent.setMagica_attack(talent.getMagica_attack() + 1);
			}
			if (v.getId() == R.id.physical_attack_jia) {
				talent.setPhysics_attack(talent.getPhysics_attack() + 1);
			}
			if (v.getId() == R.id.physical_defense_jia) {
				talent.setPhysics_defense(talent.getPhysics_defense() + 1);
			}
			if (v.getId() == R.id.magic_defedse_jia) {
				talent.setMagica_defense(talent.getMagica_defense() + 1);
			}

			if (v.getId() == R.id.hp_jia) {
				talent.setHp(talent.getHp() + 1);
			}
			if (v.getId() == R.id.mp_jia) {
				talent.setMp(talent.getMp() + 1);
			}

			setViews(talent);
		}

		// Lowering needs at least one used point, and each stat is lowered only while above 0, so
		// no stat goes negative.
		if (talent.getcurtalent() > 0
				&& talent.getAlltalent() >= talent.getcurtalent()) {
			// 减点
			if (v.getId() == R.id.magic_attack_jian
					&& talent.getMagica_attack() > 0) {
				talent.setMagica_attack(talent.getMagica_attack() - 1);
			}
			if (v.getId() == R.id.physical_attack_jian
					&& talent.getPhysics_attack() > 0) {
				talent.setPhysics_attack(talent.getPhysics_attack() - 1);
			}
			if (v.getId() == R.id.physical_defense_jian
					&& talent.getPhysics_defense() > 0) {
				talent.setPhysics_defense(talent.getPhysics_defense() - 1);
			}
			if (v.getId() == R.id.magic_defedse_jian
					&& talent.getMagica_defense() > 0) {
				talent.setMagica_defense(talent.getMagica_defense() - 1);
			}

			if (v.getId() == R.id.hp_jian && talent.getHp() > 0) {
				talent.setHp(talent.getHp() - 1);
			}
			if (v.getId() == R.id.mp_jian && talent.getMp() > 0) {
				talent.setMp(talent.getMp() - 1);
			}
			setViews(talent);
		}

		if (v.getId() == R.id.updatetalebt) {
			// The first click always passes because time starts at 0; later clicks must come more
			// than 2000 ms after the previous save-button click.
			if (System.currentTimeMillis() - time > 2000) {
				updatetalebt.setEnabled(false);
				new UpdateTalentAsyncTask(getActivity()).execute(
						talent.getMagica_attack(), talent.getPhysics_attack(),
						talent.getPhysics_defense(), talent.getMagica_defense(),
						talent.getHp(), talent.getMp());
			} else {
				Toast.makeText(getActivity(), "亲，你更新天赋太快了，请稍稍休息一下，请2秒后更新。",
						Toast.LENGTH_SHORT).show();
			}
			// This is updated even when a click is rejected, so repeated tapping keeps the button
			// blocked: a save at 0 ms, a rejected tap at 1500 ms, then a tap at 3000 ms is only
			// 1500 ms after the last tap and is rejected too.
			time = System.currentTimeMillis();
		}
	}
}
