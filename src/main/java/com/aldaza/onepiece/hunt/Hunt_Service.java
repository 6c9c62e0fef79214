package com.aldaza.onepiece.hunt;

import com.aldaza.onepiece.config.AppsConfig;

/**
 * @desp:PK系统
 */
public class Hunt_Service {

    private String Name1,Name2;//名字
	
	private int attack,Defense;//攻击 、防御
	
	private int hp1,hp2;//血量
	
	private int type;//判断攻击类型：1为怪物攻击玩家，0为玩家攻击怪物
	/**
	 * @param name1 攻击方名字
	 * @param name2 防御方名字
	 * @param attack 攻击
	 * @param Defense 防御
	 * @param type 攻击类型
	 * @desp:构造函数
	 */
	public Hunt_Service(String name1,String name2,int attack,int Defense,int type){
				
		this.Name1 		= 	name1;
		this.Name2 		= 	name2;
		this.attack		=	attack;
		this.Defense	=	Defense;
		this.hp1 	 	= 	AppsConfig.hp;
		this.hp2 	 	= 	Hunt_Uilt.hp2;
		this.type		=	type;
		// The whole exchange runs inside the constructor, so creating the object at once appends
		// to Hunt_Uilt.battleLog and changes HP.
		hunt();  //攻击开始
	}
	//攻击开始
	private void hunt(){
				
		Hunt_Uilt.battleLog.add(Name1+"PK"+Name2);			
		Hunt_Uilt.battleLog.add(Name1+"攻击为："+attack+Name2+"防御为："+Defense);		
		if(attack>Defense){
			huntService(attack, Defense);
		}else if(attack<=Defense){
			// When attack does not exceed defense the base loss is fixed at 2-1 = 1, which becomes
			// 2 after doubling.
			huntService(2, 1);
		}
		
		
	}
	/**
	 * @param attack 攻击
	 * @param Defense 防御
	 * @desp:计算攻击方打掉防御方多少血
	 */
	//攻击 PK
	private void huntService(int attack,int Defense){
		
		int hhp=attack-Defense;	//减血
		// The logged amount is the raw difference, before the minimum of 1 and the doubling.
		Hunt_Uilt.battleLog.add(Name1+"打掉"+Name2+hhp+"滴血");	
		if(hhp<=0){
			hhp=1;
		}
		// Example: attack 10 and defense 7 give 3, so 6 HP is lost.
		hhp = hhp*2;
		if(type==1){
			AppsConfig.hp =AppsConfig.hp-hhp;
			if(AppsConfig.hp<=0){
				AppsConfig.hp=0;
			}
			hp1 = AppsConfig.hp;
			Hunt_Uilt.battleLog.add(Name2+"剩余"+AppsConfig.hp+"滴血");			
		}else if(type==0){
			hp2 = hp2-hhp;
			
			if(hp2<=0){
				hp2=0;
			}
			// Written back so the next Hunt_Service starts from this HP.
			Hunt_Uilt.hp2 		= hp2;
			Hunt_Uilt.battleLog.add(Name2+"剩余"+hp2+"滴血");	
			
		}
		ko();
		
	}
	/**
	 * @desp:谁死亡了
	 */
	//谁死亡了
	public boolean ko(){
		boolean over = true;
		if(hp1<=0){
			Hunt_Uilt.battleLog.add(Name2+"死亡"+Name1+"胜利");
		}else if (hp2<=0) {
			Hunt_Uilt.battleLog.add(Name2+"死亡"+Name1+"胜利");
		}else{
			over = false;
		}
		return over;
	}
}
