package me.bravorix.util.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import me.bravorix.R;

/**
 * Factory for the shared image loader display options; each call builds a new options object.
 */
public class CommonDisplayOptions {
	
	// 메모리와 디스크 캐시만 사용하는 기본 옵션
	public static DisplayImageOptions getDefaultOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();

		return options;
		
	}
	
	// 교수님 정보. 로딩 중, 빈 주소, 실패 시 default 이미지를 보여준다.
	public static DisplayImageOptions getProfessorProfileOption() {
		// Uses the same default user drawable for loading, empty URI and failure, so the view
		// never shows a blank slot.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_user_default)
		.showImageForEmptyUri(R.drawable.ic_user_default)
		.showImageOnFail(R.drawable.ic_user_default)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();

		return options;
	}
	
	
}
