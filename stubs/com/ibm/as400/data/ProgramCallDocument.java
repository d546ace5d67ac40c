/*
 * Stand-in for jt400's ProgramCallDocument: the programs that a PCML resource declares, run on the
 * IBM i stand-in (SampleSystem). FCAINIT, FCALFCA and OBSOAPI01 are computed from its rows;
 * FCACLOSE only signs on. Values are named program.data as the document declares them.
 */
package com.ibm.as400.data;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.SampleSystem;

public class ProgramCallDocument implements Serializable {
    /** FCAINIT's text code for a user it does not know */
    private static final String UNKNOWN_USER = "F0019";
    private final AS400 system;
    private final Set<String> names = new HashSet<>();
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Integer> positions = new HashMap<>();

    public ProgramCallDocument(AS400 system, String docName) throws PcmlException {
        this.system = system;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(docName.replace('.', '/') + ".pcml")) {
            NodeList programs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("program");
            for (int p = 0; p < programs.getLength(); p++) {
                Element program = (Element) programs.item(p);
                NodeList data = program.getElementsByTagName("data");
                for (int d = 0; d < data.getLength(); d++) {
                    names.add(program.getAttribute("name") + "." + ((Element) data.item(d)).getAttribute("name"));
                }
            }
        } catch (Exception e) {
            throw new PcmlException(docName + ": " + e);
        }
    }

    /**
     * Ignores the path, unlike jt400, which sets the IFS path of the program that callProgram then
     * runs.
     */
    public void setPath(String program, String path) {
    }

    public void setValue(String name, Object value) throws PcmlException {
        values.put(declared(name), value);
    }

    public Object getValue(String name) throws PcmlException {
        return values.get(declared(name));
    }

    public Object getValue(String name, int[] indices) throws PcmlException {
        return ((Object[]) getValue(name))[indices[0]];
    }

    /**
     * Returns true whenever sign-on succeeds, even for a program name the document does not
     * declare. In jt400, callProgram returns false when the program fails and throws a
     * PcmlException for an undeclared program.
     */
    public boolean callProgram(String program) throws PcmlException {
        try {
            SampleSystem.signon(system);
        } catch (Exception e) {
            throw new PcmlException(e.getMessage());
        }
        if (program.equals("FCAINIT")) {
            String[] row = SampleSystem.row("fcainit", (String) values.get("FCAINIT.PI_GEBR_ID"));
            setValue("FCAINIT.PF_RTC", row == null ? "F" : " ");
            setValue("FCAINIT.PF_TXTCODE", row == null ? UNKNOWN_USER : "");
            setValue("FCAINIT.PF_RUBCODE", "");
            for (int i = 2; row != null && i < row.length; i++) {
                String[] value = row[i].split("=", 2);
                setValue("FCAINIT." + value[0], value[1]);
            }
        } else if (program.equals("FCALFCA")) {
            if ("lees eerste".equals(values.get("FCALFCA.PI_STK"))) {
                positions.remove(program);
            }
            String official = ((String) values.get("FCALFCA.PI_FNKA")).trim();
            setValue("FCALFCA.PF_RTC", " ");
            batch(program, "invoice", official.isEmpty() ? system.getUserId() : official, "PO_FACTNR");
        } else if (program.equals("OBSOAPI01")) {
            batch(program, "obs", (String) values.get("OBSOAPI01.PI_LIB"), "PO_DOCT", "PO_WURL", "PO_FOUTCD", "PO_FOUTOMS");
        }
        return true;
    }

    /** Returns the next batch of the rows of a kind with the key, as many as the data's maxrec at most */
    private void batch(String program, String kind, String key, String... columns) throws PcmlException {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : SampleSystem.rows(kind)) {
            if (row[1].equalsIgnoreCase(key)) {
                rows.add(row);
            }
        }
        int max = Integer.parseInt(SampleSystem.rows("maxrec").get(0)[1]);
        int from = positions.getOrDefault(program, 0);
        int count = Math.max(0, Math.min(max, rows.size() - from));
        positions.put(program, from + count);
        setValue(program + ".PF_MAXREC", max);
        setValue(program + ".PF_AANTREC", count);
        for (int c = 0; c < columns.length; c++) {
            Object[] list = new Object[max];
            for (int i = 0; i < count; i++) {
                list[i] = rows.get(from + i)[c + 2];
            }
            setValue(program + "." + columns[c], list);
        }
    }

    private String declared(String name) throws PcmlException {
        if (!names.contains(name)) {
            throw new PcmlException(name + " is not declared");
        }
        return name;
    }
}
