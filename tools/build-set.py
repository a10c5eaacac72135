#!/usr/bin/env python3
"""Finds the files of src/main/java and stubs/ that compile, and writes them into pom.xml's includes.

javac builds every file at once, without a source path; each file that has an error is dropped, and
the rest is built again, until what is left compiles. Run `mvn -q generate-sources` once before (R and
the AAR classes). Usage, from the project's root:  python3 tools/build-set.py [--dry-run]
"""
import os, re, shutil, subprocess, sys, tempfile

root = os.getcwd()
os.makedirs("target/build-set", exist_ok=True)
cpfile = "target/build-set/cp.txt"
subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.includeScope=compile", "-Dmdep.outputFile=" + cpfile], check=True)
jars = [os.path.join(dp, f) for dp, _, fs in os.walk("target/aar/main") for f in fs if f == "classes.jar"]
cp = ":".join([open(cpfile).read().strip()] + jars)

def java_files(d):
    return sorted(os.path.join(dp, f) for dp, _, fs in os.walk(d) for f in fs if f.endswith(".java"))

roots = ["src/main/java", "stubs", "target/generated-sources/r"]
# Pieces such as A.2.java hold a second copy of class A: javac would take one of them for A.
files = [f for r in roots for f in java_files(r) if not re.search(r"\.\d+\.java$", f)]
empty = tempfile.mkdtemp()
shutil.rmtree("target/build-set/classes", ignore_errors=True)
shutil.rmtree("target/build-set/test-classes", ignore_errors=True)
gone = re.compile(r"^error: file not found: (\S+\.java)")
rx = re.compile(r"^(\S+\.java):\d+: error:")
for round_ in range(100):
    with open("target/build-set/files.txt", "w") as fh:
        fh.write("\n".join(files) + "\n")
    out = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-implicit:none",
                          "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-sourcepath", empty,
                          "-d", "target/build-set/classes", "-cp", cp, "@target/build-set/files.txt"],
                         capture_output=True, text=True)
    bad = {os.path.normpath(m.group(1)) for m in map(rx.match, out.stdout.splitlines() + out.stderr.splitlines()) if m}
    bad |= {os.path.normpath(m.group(1)) for m in map(gone.match, out.stderr.splitlines()) if m}
    print(f"round {round_}: {len(files)} files, {len(bad)} with errors", flush=True)
    if not bad:
        if out.returncode != 0:
            sys.exit(out.stdout + out.stderr)
        break
    files = [f for f in files if os.path.normpath(f) not in bad]

# The tests that compile against that set (they need the test class path too).
cpfile_t = "target/build-set/cp-test.txt"
subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.includeScope=test", "-Dmdep.outputFile=" + cpfile_t], check=True)
jars_t = [os.path.join(dp, f) for dp, _, fs in os.walk("target/aar/test") for f in fs if f == "classes.jar"]
cp_t = ":".join([open(cpfile_t).read().strip()] + jars + jars_t + ["target/build-set/classes"])
tests = java_files("src/test/java")
for round_ in range(100):
    if not tests:
        break
    with open("target/build-set/tests.txt", "w") as fh:
        fh.write("\n".join(tests) + "\n")
    out = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-implicit:none", "-Xmaxerrs", "1000000",
                          "-sourcepath", empty, "-d", "target/build-set/test-classes", "-cp", cp_t,
                          "@target/build-set/tests.txt"], capture_output=True, text=True)
    bad = {os.path.normpath(m.group(1)) for m in map(rx.match, out.stdout.splitlines() + out.stderr.splitlines()) if m}
    bad |= {os.path.normpath(m.group(1)) for m in map(gone.match, out.stderr.splitlines()) if m}
    print(f"tests round {round_}: {len(tests)} files, {len(bad)} with errors", flush=True)
    if not bad:
        break
    tests = [f for f in tests if os.path.normpath(f) not in bad]

rel = []
for f in files:
    for r in roots:
        if f.startswith(r + "/"):
            rel.append(f[len(r) + 1:])
print(f"{len(rel)} files compile")
if "--dry-run" in sys.argv:
    sys.exit(0)
pom = open("pom.xml").read()
body = "".join(f"            <include>{p}</include>\n" for p in sorted(set(rel)))
pom = re.sub(r"(<!-- BUILD-SET-BEGIN -->\n).*?(<!-- BUILD-SET-END -->)", lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
body = "".join(f"            <testInclude>{f[len('src/test/java/'):]}</testInclude>\n" for f in sorted(tests))
pom = re.sub(r"(<!-- TEST-SET-BEGIN -->\n).*?(<!-- TEST-SET-END -->)", lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
# The tests that start the app run each in a process of their own (the surefire execution app-tests).
app = [f[len('src/test/java/'):] for f in sorted(tests) if f.endswith("Test.java") and "InstalledApp.class" in open(f, encoding="utf-8").read()]
for tag in ("include", "exclude"):
    body = "".join(f"            <{tag}>{p}</{tag}>\n" for p in app)
    pom = re.sub(rf"(<!-- APP-TESTS-{tag.upper()}-BEGIN -->\n).*?(<!-- APP-TESTS-{tag.upper()}-END -->)", lambda m: m.group(1) + body + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
