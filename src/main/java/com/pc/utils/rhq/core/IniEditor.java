/*
 * Keeps an .ini file in memory as ordered sections, each an ordered list of option and comment
 * lines, so a load, edit and save round trip keeps their positions. load merges file contents into
 * the existing sections, set and addComment create a section on demand, and save writes everything
 * back. Lines are two-element arrays updated in place, so changing a value never moves its option.
 */
package com.pc.utils.rhq.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读写.ini文件（UTF-8）：[section] 分节，"option = value" 为选项，以 # 或 ; 开头的行为注释。
 * 保存时保留节、选项和注释的先后顺序。
 */
public class IniEditor {

	/**
	 * Every comment is written with this prefix, so a comment read with ; comes back as # after
	 * saving.
	 */
	private static final String COMMENT_PREFIX = "# ";

	/** 节名 -> 节，保持加入顺序 */
	private final Map<String, Section> sections = new LinkedHashMap<String, Section>();

	private static class Section {
		/** 每行：注释（option为null）或选项 */
		final List<String[]> lines = new ArrayList<String[]>();

		String[] find(String option) {
			for (String[] line : lines) {
				// A linear scan by name; comment lines are skipped because their name is null.
				if (line[0] != null && line[0].equals(option)) {
					return line;
				}
			}
			return null;
		}
	}

	public boolean hasSection(String section) {
		return sections.containsKey(section);
	}

	/** 加入一个空节；已存在时返回false */
	public boolean addSection(String section) {
		if (hasSection(section)) {
			return false;
		}
		sections.put(section, new Section());
		return true;
	}

	/** 选项的值；节或选项不存在时返回null */
	public String get(String section, String option) {
		Section s = sections.get(section);
		String[] line = s == null ? null : s.find(option);
		return line == null ? null : line[1];
	}

	/** 设置选项的值（节不存在时先加入节），已有的选项保持原位置 */
	public void set(String section, String option, String value) {
		addSection(section);
		Section s = sections.get(section);
		String[] line = s.find(option);
		if (line != null) {
			// A null value is stored as an empty string, so get cannot tell a cleared option from
			// one set to "".
			line[1] = value == null ? "" : value;
		} else {
			s.lines.add(new String[] { option, value == null ? "" : value });
		}
	}

	/** 在节的末尾加一行注释（节不存在时先加入节） */
	public void addComment(String section, String comment) {
		addSection(section);
		sections.get(section).lines.add(new String[] { null, comment });
	}

	public void load(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	/** 读入流中的内容，加入已有内容之中；节外的选项和注释被忽略 */
	public void load(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		Section current = null;
		String raw;
		while ((raw = reader.readLine()) != null) {
			String line = raw.trim();
			// The reader does not remove a UTF-8 byte order mark, so it is stripped here and the
			// first header still parses.
			if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
				line = line.substring(1).trim();
			}
			if (line.length() == 0) {
				continue;
			}
			if (line.startsWith("[") && line.endsWith("]")) {
				// A header naming an existing section reopens it, so lines under a repeated [name]
				// are merged into the first one.
				String name = line.substring(1, line.length() - 1).trim();
				addSection(name);
				current = sections.get(name);
			} else if (current == null) {
				// Lines before the first header have no section to hold them and are dropped.
				continue;
			} else if (line.startsWith("#") || line.startsWith(";")) {
				current.lines.add(new String[] { null, line.substring(1).trim() });
			} else {
				// Splits at the first '=', so values may contain '='. For example, "url = a=b"
				// gives option url and value a=b, and a line without '=' becomes an option with an
				// empty value.
				int eq = line.indexOf('=');
				String option = eq < 0 ? line : line.substring(0, eq).trim();
				String value = eq < 0 ? "" : line.substring(eq + 1).trim();
				String[] existing = current.find(option);
				if (existing != null) {
					// A repeated option keeps its first position and takes the last value read.
					existing[1] = value;
				} else {
					current.lines.add(new String[] { option, value });
				}
			}
		}
	}

	public void save(File file) throws IOException {
		// FileOutputStream truncates the file, so only what is in memory is written. Each line
		// ends with a newline, and each section is followed by a blank line.
		Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			for (Map.Entry<String, Section> e : sections.entrySet()) {
				out.write("[" + e.getKey() + "]\n");
				for (String[] line : e.getValue().lines) {
					out.write(line[0] == null ? COMMENT_PREFIX + line[1] + "\n" : line[0] + " = " + line[1] + "\n");
				}
				out.write("\n");
			}
		} finally {
			out.close();
		}
	}
}
