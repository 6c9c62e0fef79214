/*
 * Declares adding a team attack entry by type and reading team attack data selected by flag.
 */
package com.aldaza.onepiece.api;

import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Team_Attack;

public interface Team_AttackDao {

	public RpcSerializable addTeam_attack_bar(String account,String token,Integer accountId,Integer type);

	public Team_Attack getTeam_attack(String account,String token,Integer accountId,Integer flag);
}
