/*
 * Supplies the hotel quiz's fixed question bank as two parallel lists. Each of the 29 question
 * strings holds the question text, then an "A." option and a "B." option. Each of the 29 answer
 * codes is 1 for option A or 2 for option B. Entry i of one list belongs with entry i of the
 * other, so both lists must keep the same order and length.
 */
package com.aldaza.onepiece.Hotel;

import java.util.ArrayList;
import java.util.List;

public class Hotel_Service {

	/**
	 * Builds a new list on every call. Each entry needs an uppercase "A" before an uppercase "B",
	 * because Hotel_UI splits the string at the first of each.
	 */
	public List<String> addquestionList(){
		List<String> questionList = new ArrayList<String>();
		questionList.add("《海贼王》的作者是？A.尾田荣一郎B.岸本齐史");
		questionList.add("草帽海贼团上的船医叫什么？A.鸣人B.托尼托尼·乔巴");
		questionList.add("吃了什么恶魔果实会使该恶魔果实能力者承受攻击后的疼痛不仅不会减，反而是普通人的两倍？A.暗暗果实B.岩浆果实");
		questionList.add("以下哪个选项可以克制能力者？A.蜡笔小新B.海水");
		questionList.add("世界政府公认的海贼王下七武海中唯一的女性是谁？A.女帝汉库克B.女优苍井空");
		questionList.add("Miss情人节是哪个恶魔果实能力者？A.香飘飘果实B.轻飘飘果实");
		questionList.add("路飞最爱吃的东西是什么？A.肉B.地沟油");
		questionList.add("香克斯的手臂是被什么咬断的？A.拉布B.海王类");
		questionList.add("比路飞还路痴的是？A.索隆B.我");
		questionList.add("娜美常用的武器是？A.金箍棒B.天候棒");
		questionList.add("心脏海贼团的团长是谁呢？A.多拉法尔加·罗B.斯库拉奇曼·阿普");
		questionList.add("钓鱼岛是哪个国家的领土？A.日本B.中国");
		questionList.add("动画里又萌又可爱的乔巴的故乡在哪呢？A.磁鼓岛B.台湾岛");
		questionList.add("海贼王中有着一头金发，卷曲眉毛，永远遮住半边脸，香烟不离口的家伙是谁呢？A.迪克牛仔B.山治");
		questionList.add("谁具有暗之恶魔果实能力，后来杀害了白胡子爱德华，并取代白胡子成为四皇？A.马歇尔·D·汀奇B.马自达·D·汀奇");
		questionList.add("娜美以什么身份加入草帽海贼团？A.剑士B.航海士");
		questionList.add("海贼团船长亚丽塔用的是什么武器？A.铁棒B.芭蕉扇");
		questionList.add("有“医疗大国”之称的岛是什么岛？A.钓鱼岛B.磁鼓岛");
		questionList.add("前往阿拉巴斯坦需要什么东西？A.永久指针B.缝衣针");
		questionList.add("下面那个人物是吃了影影果实的能力者呢？A.哈利·路亚B.月光·莫利亚");
		questionList.add("路飞被路基的什么所伤无法动弹？A.六王枪B.狙击枪");
		questionList.add("失去“影子”的布鲁克不能照射到什么？A.月光B.阳光");
		questionList.add("路飞为什么要出海当海贼王？A.一个约定B.当富翁");
		questionList.add("下列哪一人物为草帽海贼团的成员？A.索隆B.超级玛丽");
		questionList.add("Mr.2冯·克雷是什么果实能力者？A.人妖果实B.模仿果实");
		questionList.add("草帽海贼团的音乐家是谁呢？A.布鲁克B.莫扎特");
		questionList.add("杀死艾斯的是谁？A.赤犬B.青雉");
		questionList.add("美术的术用日语怎么写？A.术B.術");
		questionList.add("onepiece在海贼王中的意思是什么？A.宝藏B.一片");
		return questionList;
	}
	
	/**
	 * Codes follow the order of addquestionList, two per line. Inserting or removing one entry
	 * without the matching change there shifts every later answer.
	 */
	public List<Integer> addanswerList(){
		List<Integer> answerList = new ArrayList<Integer>();
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(2);
		answerList.add(1); answerList.add(1);
		answerList.add(2); answerList.add(1); 
		answerList.add(1); answerList.add(2);
		answerList.add(1);
		return answerList;
	}
}
