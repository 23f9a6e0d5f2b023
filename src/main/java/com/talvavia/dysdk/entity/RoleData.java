/*
 * Describes one game character for an upload: which scene triggered it, the zone, identity, level,
 * profession, gender, guild, power, VIP level, balance and age, plus a free-form map of extra
 * string pairs. Setters keep simple invariants and return this for chaining. Numeric setters clamp
 * negative input to 0. String setters trim and replace null or blank input with a default marker
 * string. The gender setter turns null into NONE. Getters return the stored values, so every value
 * read back has already passed these rules.
 */
package com.talvavia.dysdk.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RoleData {

	public enum Gender {
		/**
		 * Each constant carries a fixed byte code: 0 for MALE, 1 for FEMALE, 2 for NONE. getValue
		 * exposes that code.
		 */
		MALE((byte) 0x00), FEMALE((byte) 0x01), NONE((byte) 0x02);
		/**
		 * The initializer is overwritten by the constructor for every constant, so the stored
		 * value is always the byte passed in the constant declaration.
		 */
		private byte value = 0x02;

		Gender(byte value) {
			this.value = value;
		}

		public byte getValue() {
			return value;
		}
	}

	/**
	 * Names the moment at which role data is uploaded: when a role is created, when it enters the
	 * game, when its data changes, or when it exits. A new RoleData starts as ENTER.
	 */
	public enum UploadSceneType {
		CREATE,/*创建角色*/
		ENTER, /*进入游戏*/
		UPDATE, /*更新角色数据*/
		EXIT /*退出游戏*/
	};

	/*----------上传场景----------*/
	private UploadSceneType uploadSceneType = UploadSceneType.ENTER;

	/*----------服务器id----------*/
	private int zoneId = 0;

	/*----------服务器名称----------*/
	private String zoneName = "无";

	/*----------角色id----------*/
	private long roleId = 0;

	/*----------角色名称----------*/
	private String roleName = "无";

	/*----------角色等级----------*/
	private short roleLevel = 0;

	/*----------职业id----------*/
	private int professionId = 0;

	/*----------职业名称----------*/
	private String professionName = "无";

	/*----------性别----------*/
	private Gender gender = Gender.NONE;

	/*----------角色年龄----------*/
	private long roleAge = 0;

	/*----------帮派id----------*/
	private int partyId = 0;

	/*----------帮派名称----------*/
	private String partyName = "无";

	/*----------战斗力----------*/
	private int power = 0;

	/*----------vip等级----------*/
	private short vip = 0;

	/*----------余额id----------*/
	private int balanceId = 0;

	/*----------余额名称----------*/
	private String balanceName = "无";

	/*----------余额----------*/
	private int balance = 0;

	/*----------用户年龄(用户生日)----------*/
	private byte age = 0;

	/*----------额外的数据----------*/
	private Map<String, String> extraDataMap = new HashMap<String, String>();

	public UploadSceneType getUploadSceneType() {
		return uploadSceneType;
	}

	public RoleData setUploadSceneType(UploadSceneType uploadSceneType) {
		this.uploadSceneType = uploadSceneType;
		return this;
	}

	public int getZoneId() {
		return zoneId;
	}

	public RoleData setZoneId(int zoneId) {
		// Negative ids are clamped rather than rejected, so setZoneId(-5) stores 0, and 0 is also
		// the default. A caller cannot tell a clamped value from an unset one.
		this.zoneId = (zoneId < 0) ? 0 : zoneId;
		return this;
	}

	public String getZoneName() {
		return zoneName;
	}

	public RoleData setZoneName(String zoneName) {
		// Goes through trimContent, so "  S1  " is stored as "S1", while null, "" or "   " are
		// stored as the default marker.
		this.zoneName = trimContent(zoneName);
		return this;
	}

	public long getRoleId() {
		return roleId;
	}

	public RoleData setRoleId(long roleId) {
		this.roleId = (roleId < 0) ? 0 : roleId;
		return this;
	}

	public String getRoleName() {
		return roleName;
	}

	public RoleData setRoleName(String roleName) {
		this.roleName = trimContent(roleName);
		return this;
	}

	public short getRoleLevel() {
		return roleLevel;
	}

	public RoleData setRoleLevel(short roleLevel) {
		// The value is a short, so callers must cast larger types. A level of -1 is stored as 0.
		this.roleLevel = (roleLevel < 0) ? 0 : roleLevel;
		return this;
	}

	public int getProfessionId() {
		return professionId;
	}

	public RoleData setProfessionId(int professionId) {
		this.professionId = (professionId < 0) ? 0 : professionId;
		return this;
	}

	public String getProfessionName() {
		return professionName;
	}

	public RoleData setProfessionName(String professionName) {
		this.professionName = trimContent(professionName);
		return this;
	}

	public Gender getGender() {
		return gender;
	}

	public RoleData setGender(Gender gender) {
		// Null is mapped to NONE, which keeps the gender field non-null at all times.
		this.gender = (gender == null) ? Gender.NONE : gender;
		return this;
	}

	public long getRoleAge() {
		return roleAge;
	}

	public RoleData setRoleAge(long roleAge) {
		this.roleAge = (roleAge < 0) ? 0 : roleAge;
		return this;
	}

	public int getPartyId() {
		return partyId;
	}

	public RoleData setPartyId(int partyId) {
		this.partyId = (partyId < 0) ? 0 : partyId;
		return this;
	}

	public String getPartyName() {
		return partyName;
	}

	public RoleData setPartyName(String partyName) {
		this.partyName = trimContent(partyName);
		return this;
	}

	public int getPower() {
		return power;
	}

	public RoleData setPower(int power) {
		this.power = (power < 0) ? 0 : power;
		return this;
	}

	public short getVip() {
		return vip;
	}

	public RoleData setVip(short vip) {
		this.vip = (vip < 0) ? 0 : vip;
		return this;
	}

	public int getBalanceId() {
		return balanceId;
	}

	public RoleData setBalanceId(int balanceId) {
		this.balanceId = (balanceId < 0) ? 0 : balanceId;
		return this;
	}

	public String getBalanceName() {
		return balanceName;
	}

	public RoleData setBalanceName(String balanceName) {
		this.balanceName = trimContent(balanceName);
		return this;
	}

	public int getBalance() {
		return balance;
	}

	public RoleData setBalance(int balance) {
		this.balance = (balance < 0) ? 0 : balance;
		return this;
	}

	public byte getAge() {
		return age;
	}

	public RoleData setAge(byte age) {
		// Age is a byte, so only 0 to 127 survive this setter. Any negative byte becomes 0.
		this.age = (age < 0) ? 0 : age;
		return this;
	}

	/**
	 * The backing store is a HashMap, so a repeated key replaces the earlier value, and null keys
	 * and values are accepted as they are, without the trimming the other string setters apply.
	 */
	public RoleData addExtraData(String key, String value) {
		this.extraDataMap.put(key, value);
		return this;
	}

	public RoleData removeExtraData(String key) {
		this.extraDataMap.remove(key);
		return this;
	}

	public String getExtraData(String key) {
		return this.extraDataMap.get(key);
	}

	/**
	 * A HashMap entry set is a live view of the map, not a copy. Removing entries through it
	 * changes this RoleData, and later addExtraData calls show up in it.
	 */
	public Set<Map.Entry<String, String>> extraDataEntrySet() {
		return extraDataMap.entrySet();
	}

	public RoleData clearExtraData() {
		this.extraDataMap.clear();
		return this;
	}

	/**
	 * The one-argument form always uses the same marker string as the default, matching the
	 * initial value of every string field.
	 */
	private String trimContent(String content) {
		return trimContent(content, "无");
	}

	private String trimContent(String content, String defaultValue) {
		// Blank is tested after trimming and the trimmed text is what gets stored. For example, "
		// ab " stores "ab", and "\t" trims to "" and so falls back to the default.
		return (content == null || content.trim().isEmpty()) ? defaultValue : content.trim();
	}

	@Override
	public String toString() {
		return "RoleData{" + "uploadSceneType=" + uploadSceneType + ", zoneId=" + zoneId + ", zoneName='" + zoneName
				+ '\'' + ", roleId=" + roleId + ", roleName='" + roleName + '\'' + ", roleLevel=" + roleLevel
				+ ", professionId=" + professionId + ", professionName='" + professionName + '\'' + ", gender="
				+ gender + ", partyId=" + partyId + ", partyName='" + partyName + '\'' + ", power=" + power + ", vip="
				+ vip + ", balanceId=" + balanceId + ", balanceName='" + balanceName + '\'' + ", balance=" + balance
				+ ", age=" + age + ", extraDataMap=" + extraDataMap + '}';
	}

}
