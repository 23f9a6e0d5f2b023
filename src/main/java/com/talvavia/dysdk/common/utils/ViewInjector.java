/*
 * Fills an Activity, Dialog or View from annotations: the class-level @LayoutInject names a layout
 * that becomes the content view, and each @ViewInject field receives a view found by id or a
 * string resource, with names turned into ids by ResourceHelper. The layout is set before fields
 * are injected, because views can only be found once the content view exists. Only fields declared
 * on the object's own class and its direct superclass are considered.
 */
package com.talvavia.dysdk.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.resource.ResourceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ViewInjector {
	/**
	 * 注入布局和字段
	 */
	public static void inject(Activity activity) {
		if(activity == null) throw new NullPointerException("activity is null");
		
		// 先获取注解
		LayoutInject layoutInjectAnnotation = activity.getClass().getAnnotation(LayoutInject.class);
		
		// 如果无法获取到注解则不需要进行注入操作
		if(layoutInjectAnnotation == null) {
			// Without @LayoutInject no content view is set and no fields are injected either.
			return;
		}
		
		String layoutResourceName = layoutName(layoutInjectAnnotation);
		activity.setContentView(new ResourceHelper(activity).getResourceId(layoutResourceName));
		
		injectFields(activity);
	}

	public static void inject(Dialog dialog) {
		if (dialog == null) throw new NullPointerException("dialog is null");

		// 先获取注解
		LayoutInject layoutInjectAnnotation = dialog.getClass().getAnnotation(LayoutInject.class);

		// 如果无法获取到注解则不需要进行注入操作
		if(layoutInjectAnnotation == null) {
			return;
		}

		String layoutResourceName = layoutName(layoutInjectAnnotation);
		dialog.setContentView(new ResourceHelper(dialog.getContext()).getResourceId(layoutResourceName));

		injectFields(dialog);
	}

	/**
	 * Views get field injection only, since there is no layout step for them.
	 */
	public static void inject(View view) {
		if(view == null) throw new NullPointerException("dialog is null");

		injectFields(view);
	}

	private static void injectFields(Object object) {
		if(object == null) return;
		boolean isView = object instanceof View;
		boolean isDialog = object instanceof Dialog;
		boolean isActivity = object instanceof Activity;
		if(!isView && !isDialog && !isActivity) return;
		
		Class clazz = object.getClass();

		List<Field> fieldList = collectInjectFields(clazz);
		if(fieldList.size() == 0) return;

		// The context comes from the target itself, an Activity being its own context; it drives
		// both the id lookup and the string resources.
		Context context = null;
		if(isView) {
			context = ((View)(object)).getContext();
		} else if(isDialog) {
			context = ((Dialog)(object)).getContext();
		} else {
			context = (Activity)(object);
		}
		
		Resources resource = context.getResources();
		ResourceHelper resHelper = new ResourceHelper(context);


		// Each field is injected on its own: an exception is printed and the loop goes on, and a
		// null result such as a view not found leaves the field's current value in place.
		for (int i = 0, l = fieldList.size(); i < l; i++) {
			Field field = fieldList.get(i);
			field.setAccessible(true);

			ViewInject annotation = field.getAnnotation(ViewInject.class);
			if(annotation == null) continue;
			if(resName(annotation) == null || resName(annotation).trim().isEmpty()) continue;
			if(resType(annotation) == null) continue;

			String resType = resType(annotation).value();

			int resId = resHelper.getResourceId(resName(annotation));
			
			Object injectedValue = null;
			try {
				// The type is compared by its string value: VIEW looks the id up in the target's
				// view tree, STRING reads the string resource, and any other type injects nothing.
				if(ResInjectType.VIEW.value().equals(resType)) {
					if(isView) { // View对象 findViewById 是View的普通方法
						injectedValue = ((View) object).findViewById(resId);
					} else if(isDialog) {
						injectedValue = ((Dialog) object).findViewById(resId);
					} else { // Activity
						injectedValue = ((Activity) object).findViewById(resId);
					}
				} else if(ResInjectType.STRING.value().equals(resType)) {
					injectedValue = resource.getString(resId);
				}

				if(injectedValue != null) {
					field.set(object, injectedValue);
				} //else not inject
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * The layout name, whichever element of LayoutInject the class set it with.
	 */
	public static String layoutName(LayoutInject inject) {
		// Elements are tried in the order value, name, layout; LoadingDialog's @LayoutInject(value
		// = "shunbdysdk_dialog_pprocess") yields that value.
		return firstSet(inject.value(), inject.name(), inject.layout());
	}

	private static String resName(ViewInject inject) {
		// For @ViewInject the order is name, id, value, so LoadingDialog's field resolves to its
		// name element.
		return firstSet(inject.name(), inject.id(), inject.value());
	}

	private static ResInjectType resType(ViewInject inject) {
		return inject.type();
	}

	private static String firstSet(String... names) {
		// Returns the first non-empty element, or an empty string when none is set, which the
		// field checks treat as no name.
		for (String name : names) if (!name.isEmpty()) return name;
		return "";
	}

	private static List<Field> collectInjectFields(Class clazz) {
		List<Field> fieldList = new ArrayList<>();
		
		Field[] fields = clazz.getDeclaredFields();
		
		if(fields != null && fields.length > 0) {
			
			for (int i = 0, l = fields.length; i < l; i++) {
				Field field = fields[i];
				field.setAccessible(true);
				
				ViewInject annotation = field.getAnnotation(ViewInject.class);
				if(annotation == null) continue;
				if(resName(annotation) == null || resName(annotation).trim().isEmpty()) continue;
				if(resType(annotation) == null) continue;
				
				fieldList.add(field);
			}
		}
		

		// Only one level up: fields of a grandparent class are never injected.
		Class superClass = clazz.getSuperclass();
		if(superClass != null) {
			fields = superClass.getDeclaredFields();
			
			if(fields != null && fields.length > 0) {
				for (int i = 0, l = fields.length; i < l; i++) {
					Field field = fields[i];
					field.setAccessible(true);
					
					ViewInject annotation = field.getAnnotation(ViewInject.class);
					if(annotation == null) continue;
					if(resName(annotation) == null || resName(annotation).trim().isEmpty()) continue;
					if(resType(annotation) == null) continue;
					
					fieldList.add(field);
				}
			}
		}

		return fieldList;		
	}
}
