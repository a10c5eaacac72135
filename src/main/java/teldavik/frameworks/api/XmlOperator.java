package teldavik.frameworks.api;

import android.content.Context;
import android.content.SharedPreferences;

import teldavik.com.util.DataInterface;
import teldavik.com.util.UserConfigManager;

public class XmlOperator implements DataInterface{
     
   private String name = null;
   private UserConfigManager configManager = null;
   private UserConfigManager.XmlConfig xmlConfig = null;
   private SharedPreferences.Editor editor = null;
     
   public XmlOperator(Context context,String fileName){
	   UserFileConfigs bcfc=new UserFileConfigs(context);    
	   configManager = new UserConfigManager(bcfc.getConfigDir());
	   this.name = fileName;
   }
	/**
	 * 关闭XML操作器
	 * 
	 * @return
	 */
	@Override
	public boolean Close() {
		configManager = null;
		xmlConfig = null;
		editor = null;
		return true;
	}
	/**
	 * 创建XML操作器
	 * 
	 * @return
	 */
	@Override
	public boolean Create() {
		if(null != configManager){
			xmlConfig = configManager.getXmlConfig(name,1); 
			editor = xmlConfig.edit(); 
		}
		
		return true;
	}
	/**
	 * 读取整型键值
	 * 
	 * @param section
	 *            配置块名
	 * @param key
	 *            键名
	 * @param defvalue
	 *            默认值
	 * @return
	 */
	@Override
	public int ReadInt(String section, String key, int defvalue) {
		if(null!=xmlConfig){
			return xmlConfig.getInt(section+"_"+key,defvalue);
		}
		
		return defvalue;
	}
	/**
	 * 读取字符串键值
	 * 
	 * @param section
	 *            配置块名
	 * @param key
	 *            键名
	 * @param defvalue
	 *            默认值
	 * @return 获取的字符串值
	 */
	@Override
	public String ReadString(String section, String key, String defvalue) {
		if(null!=xmlConfig){
			return xmlConfig.getString(section+"_"+key,defvalue);
		}
		
		return defvalue;
	}
	/**
	 * 写入整型键值
	 * 
	 * @param section
	 *            配置块名
	 * @param key
	 *            键名
	 * @param value
	 *            值
	 */
	@Override
	public void WriteInt(String section, String key, int value) {
		if(null!=editor){
			editor.putInt(section+"_"+key,value);
			editor.commit();
		}
	}
	/**
	 * 写入字符串键值
	 * 
	 * @param section
	 *            配置块名
	 * @param key
	 *            键名
	 * @param value
	 *            值
	 */
	@Override
	public void WriteString(String section, String key, String value) {
		if(null!=editor){
			editor.putString(section+"_"+key,value);
			editor.commit();
		}
	}
	/**
	 * 移除键值
	 * 
	 * @param section
	 *            配置块名
	 * @param key
	 *            键名
	 */
	@Override
	public void remove(String section, String key) {
		if(null!=editor){
			editor.remove(section+"_"+key);
			editor.commit();
		}
	}
}
