#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into one folder, for a plain-Maven Android build.

Usage: unpack_libs.py <aar dir> <classes out> <res out> <framework-res.apk>
- classes.jar and libs/*.jar of every AAR go into <classes out> (each META-INF/*.kotlin_module
  renamed per AAR, so one library's top-level functions don't hide another's);
- res/, R.txt, assets/ and the manifest's package go into <res out>/<aar name>/, the res/ rewritten
  into what Debian's aapt 1 (API 29 framework) can link: see fix_values() and fix_xml().
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

def framework_attrs(apk):
    out = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))

def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > 29 for q in folder.split("-")[1:])

NS_ANDROID = "http://schemas.android.com/apk/res/android"

def parse(path):
    nss = {}
    for ev, (p, uri) in ET.iterparse(path, events=["start-ns"]):
        nss.setdefault(p, uri)
    for p, uri in nss.items():
        if p and not re.fullmatch(r"ns\d+", p):
            ET.register_namespace(p, uri)
    return ET.parse(path)

def unknown_android(name, fw):
    return name.startswith("android:") and name[8:] not in fw

def fix_values(path, fw, macros):
    tree = parse(path)
    root = tree.getroot()
    def walk(parent):
        for el in list(parent):
            tag = el.tag
            if tag in ("overlayable", "staging-public-group", "staging-public-group-final", "macro"):
                parent.remove(el); continue
            name = el.get("name", "")
            if tag == "attr" and name.startswith("android:"):
                if unknown_android(name, fw):
                    parent.remove(el); continue
                for k in list(el.attrib):
                    if k != "name": del el.attrib[k]
                for c in list(el): el.remove(c)
            if tag == "item" and parent.tag == "style" and unknown_android(name, fw):
                parent.remove(el); continue
            if tag == "id":
                el.tag = "item"; el.set("type", "id"); el.text = None
            if tag == "dimen" and (el.text or "").strip().endswith("%"):
                el.tag = "item"; el.set("type", "fraction")
            if el.text and el.text.strip() in macros:
                el.text = macros[el.text.strip()]
            walk(el)
    walk(root)
    tree.write(path, encoding="utf-8", xml_declaration=True)

def fix_xml(path, fw, macros):
    tree = parse(path)
    for el in tree.getroot().iter():
        for k in list(el.attrib):
            if k.startswith("{%s}" % NS_ANDROID) and k.split("}")[1] not in fw:
                del el.attrib[k]; continue
            v = el.attrib[k]
            if v.startswith("@id/"): el.attrib[k] = "@+id/" + v[4:]
            elif v in macros: el.attrib[k] = macros[v]
    tree.write(path, encoding="utf-8", xml_declaration=True)

def collect_macros(resdir):
    macros = {}
    for d in os.listdir(resdir):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(resdir, d)):
                text = open(os.path.join(resdir, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', text):
                    macros["@macro/" + m.group(1)] = m.group(2).strip()
                for m in re.finditer(r'<dimen name="(\w+)">[^<]*%</dimen>', text):
                    macros["@dimen/" + m.group(1)] = "@fraction/" + m.group(1)
    return macros

def fix_res(resdir, fw):
    macros = collect_macros(resdir)  # "@macro/x" -> its value, "@dimen/x" of a percentage -> "@fraction/x"
    for d in sorted(os.listdir(resdir)):
        full = os.path.join(resdir, d)
        if too_new(d):
            shutil.rmtree(full); continue
        for f in os.listdir(full):
            if not f.endswith(".xml"): continue
            (fix_values if d.startswith("values") else fix_xml)(os.path.join(full, f), fw, macros)

def main(aars, classes, resout, apk):
    fw = framework_attrs(apk)
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"): continue
        lib = name[:-4]
        dest = os.path.join(resout, lib)
        shutil.rmtree(dest, ignore_errors=True)
        os.makedirs(dest)
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for c in jar.namelist():
                            if c.endswith("/"): continue
                            target = c
                            if c.startswith("META-INF/") and c.endswith(".kotlin_module"):
                                target = "META-INF/%s_%s" % (lib, os.path.basename(c))
                            elif c.startswith("META-INF/") and not c.startswith("META-INF/services/"):
                                continue
                            out = os.path.join(classes, target)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            data = jar.read(c)
                            if c.startswith("META-INF/services/") and os.path.exists(out):
                                data = open(out, "rb").read() + b"\n" + data
                            open(out, "wb").write(data)
                elif entry.startswith(("res/", "assets/")) or entry in ("R.txt", "AndroidManifest.xml"):
                    if entry.endswith("/"): continue
                    out = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    open(out, "wb").write(z.read(entry))
        man = os.path.join(dest, "AndroidManifest.xml")
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1) if os.path.exists(man) else ""
        open(os.path.join(dest, "package"), "w").write(pkg)
        if os.path.isdir(os.path.join(dest, "res")):
            fix_res(os.path.join(dest, "res"), fw)

if __name__ == "__main__":
    main(*sys.argv[1:5])
